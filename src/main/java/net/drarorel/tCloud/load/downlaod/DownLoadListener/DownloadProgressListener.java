/*
 * Callback for download progress as bytes read against a total, plus the subscription handoff.
 */
package net.drarorel.tCloud.load.downlaod.DownLoadListener;

import org.reactivestreams.Subscription;

public interface DownloadProgressListener {
    void update(long read,  long count,  boolean done);

    void onSubscribe(Subscription disposable);
}
