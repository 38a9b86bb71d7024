// Stand-in for ExoPlayer: an extractors factory
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
