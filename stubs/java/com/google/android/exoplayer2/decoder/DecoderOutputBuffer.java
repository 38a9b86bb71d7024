// Stand-in for ExoPlayer: a decoder output buffer
package com.google.android.exoplayer2.decoder;

public class DecoderOutputBuffer {
    public interface Owner {
        void releaseOutputBuffer(DecoderOutputBuffer outputBuffer);
    }
}
