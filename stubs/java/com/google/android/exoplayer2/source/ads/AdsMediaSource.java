// Stand-in for ExoPlayer: the ads media source
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public class AdsMediaSource {
    public static class AdPrepareListener {
        public static void a(AdPrepareListener listener, MediaSource.MediaPeriodId mediaPeriodId, IOException error) {
        }
    }
}
