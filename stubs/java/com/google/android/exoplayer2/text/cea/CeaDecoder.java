// Stand-in for ExoPlayer: the CEA caption decoder
package com.google.android.exoplayer2.text.cea;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

public class CeaDecoder {
    public void releaseOutputBuffer(CeaOutputBuffer outputBuffer) {
    }

    public static class CeaOutputBuffer extends DecoderOutputBuffer {
    }
}
