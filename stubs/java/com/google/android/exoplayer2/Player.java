// Stand-in for ExoPlayer: the player
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
    }
}
