// Stand-in for ExoPlayer: a consumer
package com.google.android.exoplayer2.util;

public interface Consumer {
    void accept(Object value);
}
