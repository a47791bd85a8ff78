// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (library not served).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
