// Stand-in for ExoPlayer: the download manager
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public class DownloadManager {
    public static void a(DownloadManager manager, RequirementsWatcher watcher, int notMetRequirements) {
    }
}
