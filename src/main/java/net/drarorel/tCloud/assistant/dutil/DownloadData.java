/*
 * A plain mutable holder for one download record; the setters store values as given, with no
 * validation and no link between the fields.
 */
package net.drarorel.tCloud.assistant.dutil;

/**
 * One row of the download queue table (download_info): the file's address and place, how many
 * parts fetch it, how far it has come and its state.
 */
public class DownloadData {
    private String url;
    private String filePath;
    private String fileName;
    /**
     * The number of child tasks the file is fetched by, stored as given.
     */
    private int childTaskCount;
    /**
     * currentLength and totalLength are ints and are not checked against each other here.
     */
    private int currentLength;
    private int totalLength;
    /**
     * A raw int code; the meaning of its values is not defined in this class.
     */
    private int status;
    /**
     * lastModify is kept as text, separate from the numeric date below.
     */
    private String lastModify;
    private long date;
    /**
     * Stored independently of currentLength and totalLength, so whoever updates the progress must
     * also set this to keep them in step.
     */
    private float percentage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
