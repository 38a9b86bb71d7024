/*
 * Holds a process-wide map from preload key to video preload; removal drops the entry, sets its
 * cancelled flag and logs.
 */
package video.preload;

import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;

import log.Logger;
import preload.PreloadInfo;

public class VideoPreloadCache {
    public final static ConcurrentHashMap<String, VideoPreload> cache = new ConcurrentHashMap();

    public synchronized static void removePreload(PreloadInfo preloadInfo) {
        // Below API level 23, removal does nothing at all, not even logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VideoPreload videoPreload = cache.remove(preloadInfo.getKey());
            if (videoPreload != null) {
                videoPreload.cancelled = true;
            }
            Logger.log("VideoFileManager", "removePreload:  cache size = ", preloadInfo.getSize(), preloadInfo.getKey());
        }
    }
}
