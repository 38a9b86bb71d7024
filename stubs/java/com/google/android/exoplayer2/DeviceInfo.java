// Stand-in for ExoPlayer: playback device info
package com.google.android.exoplayer2;

public class DeviceInfo {
}
