// Stand-in for ExoPlayer: the default analytics collector
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class DefaultAnalyticsCollector {
    public static void e(DefaultAnalyticsCollector collector) {
    }

    public static void k0(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections, AnalyticsListener listener) {
    }
}
