// Stand-in for ExoPlayer: track selection parameters
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
}
