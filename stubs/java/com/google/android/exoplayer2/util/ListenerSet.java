// Stand-in for ExoPlayer: a listener set
package com.google.android.exoplayer2.util;

public class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
