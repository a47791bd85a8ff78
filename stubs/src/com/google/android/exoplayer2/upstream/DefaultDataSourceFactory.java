// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (library not served).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        // The context and bandwidth meter are ignored here; ExoPlayer's factory uses them to build
        // the data sources it opens.
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
