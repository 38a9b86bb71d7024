// Stand-in for ExoPlayer: the stream volume manager
package com.google.android.exoplayer2;

public class StreamVolumeManager {
    public static class VolumeChangeReceiver {
        public static void a(StreamVolumeManager manager) {
        }
    }
}
