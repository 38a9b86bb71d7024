// Stand-in for ExoPlayer: a DRM session manager
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
}
