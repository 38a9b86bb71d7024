// Stand-in for ExoPlayer: the download helper
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DownloadHelper {
    public static void b(DownloadHelper helper) {
    }

    public static DrmSessionManager e(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return null;
    }
}
