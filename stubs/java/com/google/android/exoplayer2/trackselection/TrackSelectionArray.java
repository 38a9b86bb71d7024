// Stand-in for ExoPlayer: an array of track selections
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
