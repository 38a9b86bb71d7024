// Stand-in for ExoPlayer: the media period queue
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.g_2;

public class MediaPeriodQueue {
    public static void a(MediaPeriodQueue queue, g_2.a_2 builder, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
