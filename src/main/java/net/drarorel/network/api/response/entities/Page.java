/*
 * Generic paging holder; pageNo starts at 1 and pageSize at 10 unless overwritten, and only pageNo
 * and results have accessors.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

/**
 * 分页结果：当前页的记录在 results 中。
 */
public class Page<T> {
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalRecord;
    private List<T> results;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<T> getResults() {
        return results;
    }
}
