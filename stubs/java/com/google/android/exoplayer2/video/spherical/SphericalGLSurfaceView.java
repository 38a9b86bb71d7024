// Stand-in for ExoPlayer: the spherical GL surface view
package com.google.android.exoplayer2.video.spherical;

public class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView view) {
    }
}
