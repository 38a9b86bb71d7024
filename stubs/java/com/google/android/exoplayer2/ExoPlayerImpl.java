// Stand-in for ExoPlayer: the player implementation
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public class ExoPlayerImpl {
    public static void d(MediaMetadata mediaMetadata, Player.Listener listener) {
    }

    public static void s(AudioAttributes audioAttributes, Player.Listener listener) {
    }

    public static void a(TrackSelectionParameters parameters, Player.Listener listener) {
    }

    public static class ComponentListener {
        public static void b(VideoSize videoSize, Player.Listener listener) {
        }

        public static void c(DeviceInfo deviceInfo, Player.Listener listener) {
        }

        public static void g(ComponentListener componentListener, Player.Listener listener) {
        }

        public static void a(Metadata metadata, Player.Listener listener) {
        }

        public static void e(List list, Player.Listener listener) {
        }
    }
}
