// Stand-in for ExoPlayer 2's ExtractorsFactory (library not served).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
