/*
 * Holds the changing state of one download. HttpDownManager writes it from OkHttp's threads while
 * listeners read it on the main thread. The url is fixed when the object is built. savePath must
 * be set before startDown, because save builds a File from it. readLength, countLength and state
 * are filled in as the transfer runs.
 */
package net.drarorel.tCloud.load.downlaod;

import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;

/**
 * One download: the file's address, where it is saved, how far it has come, its state and the
 * listener told about it.
 */
public class DownInfo {
    private String url;
    private String savePath;
    /**
     * Bytes written to the file so far, updated after every chunk that is read.
     */
    private long readLength;
    /**
     * Total taken from the response body's length, or -1 when the server sends none.
     */
    private long countLength;
    /**
     * Starts as START, and each startDown sets it back to START.
     */
    private DownState state = DownState.START;
    private HttpProgressOnNextListener<DownInfo> listener;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public HttpProgressOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpProgressOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }
}
