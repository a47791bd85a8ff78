/*
 * Gson fills the public fields by name into nested lists, first Body and then each group's list;
 * either level is null if its key is missing.
 */
package net.drarorel.network.api.response.entities.user;

import java.util.List;

import net.drarorel.network.api.response.Head;

/**
 * 阅读历史：按日期（time）分组，每组的文献在 list 中。
 */
public class HistoryEntity {
    public Head Head;
    public List<BodyBean> Body;

    public static class BodyBean {
        public String time;
        public List<ListBean> list;

        /**
         * Nested inside BodyBean to mirror the JSON nesting; every value, counts included, is a
         * string.
         */
        public static class ListBean {
            public String ID;
            public String paperId;
            public String documentTitle;
            public String documentAuthors;
            public String documentDate;
            public String magazineId;
            public String magazinename;
            public String dbcode;
            public String url;
            public String previewCount;
            public String usedCount;
            public String html;
        }
    }
}
