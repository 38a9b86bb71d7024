// Stand-in for ExoPlayer: a video size
package com.google.android.exoplayer2.video;

public class VideoSize {
}
