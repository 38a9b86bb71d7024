// Stand-in for ExoPlayer: the default DRM session manager
package com.google.android.exoplayer2.drm;

public class DefaultDrmSessionManager {
    public static class PreacquiredSessionReference {
        public static void a(PreacquiredSessionReference reference) {
        }
    }

    public static class ReferenceCountListenerImpl {
        public static void a(DefaultDrmSession session) {
        }
    }
}
