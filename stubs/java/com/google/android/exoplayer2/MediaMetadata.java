// Stand-in for ExoPlayer: media metadata
package com.google.android.exoplayer2;

public class MediaMetadata {
}
