/*
 * Raw Page and Map types let any page and any map of filter fields be set; both stay null until
 * their setters run.
 */
package net.drarorel.network.api.response.entities;

import java.util.Map;

/**
 * A query to the meetings site, sent as a JSON body: the page wanted and the filter fields.
 */
public class RequestEntity {
    private Page page;
    private Map body;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Map getBody() {
        return body;
    }

    public void setBody(Map body) {
        this.body = body;
    }
}
