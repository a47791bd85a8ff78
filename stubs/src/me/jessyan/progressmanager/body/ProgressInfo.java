// Stand-in for ProgressManager's ProgressInfo (library not served): bytes sent so far of a body.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long id, long currentBytes, long contentLength) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return contentLength > 0 && currentBytes >= contentLength;
    }

    /** Percent sent, 0..100; -1 when the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) return -1;
        return (int) (currentBytes * 100 / contentLength);
    }
}
