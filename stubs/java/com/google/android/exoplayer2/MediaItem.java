// Stand-in for ExoPlayer: a media item
package com.google.android.exoplayer2;

public class MediaItem {
}
