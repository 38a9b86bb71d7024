// Stand-in for ExoPlayer: FLAC stream metadata
package com.google.android.exoplayer2.extractor;

public class FlacStreamMetadata {
    public long getSampleNumber(long timeUs) {
        return 0;
    }
}
