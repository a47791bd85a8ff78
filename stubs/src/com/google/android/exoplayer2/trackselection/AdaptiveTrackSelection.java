// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (library not served).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    public static class Factory implements TrackSelection.Factory {
        /**
         * The bandwidth meter is ignored here, unlike ExoPlayer's factory, which uses it to choose
         * track bitrates.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
