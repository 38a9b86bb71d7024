// Stand-in for ExoPlayer: a media format
package com.google.android.exoplayer2;

public class Format {
}
