// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (library not served).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
