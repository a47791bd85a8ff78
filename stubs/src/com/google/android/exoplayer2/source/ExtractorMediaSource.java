// Stand-in for ExoPlayer 2's ExtractorMediaSource (library not served): holds the URI it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
        void onLoadError(java.io.IOException error);
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // Only the URI is kept. The factories, handler and listener are ignored, so onLoadError is
        // never called, unlike ExoPlayer, which loads through them and reports load errors to the
        // listener.
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
