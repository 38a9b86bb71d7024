// Stand-in for ExoPlayer: the download service
package com.google.android.exoplayer2.offline;

public class DownloadService {
    public static class ForegroundNotificationUpdater {
        public static void a(ForegroundNotificationUpdater updater) {
        }
    }
}
