// Stand-in for ExoPlayer: media load data
package com.google.android.exoplayer2.source;

public class MediaLoadData {
}
