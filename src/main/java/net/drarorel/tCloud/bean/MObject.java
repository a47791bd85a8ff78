/*
 * Holds a type name and the list of its attached files.
 */
package net.drarorel.tCloud.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One attachment type of a manuscript in the page's "fileList" JSON: the type's name and the files
 * already attached under it.
 */
public class MObject {
    private String name;
    /**
     * Starts as an empty list rather than null, and getList returns this same list, so callers can
     * add to it in place.
     */
    private List<Wraper> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<Wraper> getList() {
        return list;
    }
}
