// Stand-in for ExoPlayer: an array of track groups
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
