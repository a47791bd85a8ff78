// Stand-in for ExoPlayer 2's TrackSelection (library not served).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
