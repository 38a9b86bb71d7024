// Stand-in for ExoPlayer: a player id
package com.google.android.exoplayer2.analytics;

public class PlayerId {
}
