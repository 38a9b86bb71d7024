// Stand-in for ExoPlayer: audio attributes
package com.google.android.exoplayer2.audio;

public class AudioAttributes {
}
