// Stand-in for ExoPlayer: the default DRM session
package com.google.android.exoplayer2.drm;

public class DefaultDrmSession {
    public static void a(Exception error, DrmSessionEventListener.EventDispatcher dispatcher) {
    }
}
