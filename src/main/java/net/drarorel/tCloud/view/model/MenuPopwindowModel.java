/*
 * Plain holder of one popup menu entry's values, set and read through getters and setters with no
 * checks. Strings that are never set stay null and numbers stay 0.
 */
package net.drarorel.tCloud.view.model;

/**
 * One entry of a MenuPopwindow: icon and text shown, and the file it stands for (URL, type and the
 * part of the manuscript it belongs to).
 */
public class MenuPopwindowModel {
    private int icon;
    private String text;
    private String url;
    private String type;
    private int part;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }
}
