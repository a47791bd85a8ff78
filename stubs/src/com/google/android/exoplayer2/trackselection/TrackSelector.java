// Stand-in for ExoPlayer 2's TrackSelector (library not served).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
