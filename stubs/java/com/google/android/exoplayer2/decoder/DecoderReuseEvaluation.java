// Stand-in for ExoPlayer: a decoder reuse evaluation
package com.google.android.exoplayer2.decoder;

public class DecoderReuseEvaluation {
}
