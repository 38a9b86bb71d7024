// Stand-in for ExoPlayer: the analytics listener
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    class EventTime {
    }
}
