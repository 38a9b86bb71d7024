// Stand-in for ExoPlayer: timed metadata
package com.google.android.exoplayer2.metadata;

public class Metadata {
}
