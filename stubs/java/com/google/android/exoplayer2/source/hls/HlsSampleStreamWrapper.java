// Stand-in for ExoPlayer: the HLS sample stream wrapper
package com.google.android.exoplayer2.source.hls;

public class HlsSampleStreamWrapper {
    public interface Callback {
        void onPrepared();
    }
}
