// Stand-in for ExoPlayer: the progressive downloader
package com.google.android.exoplayer2.offline;

public class ProgressiveDownloader {
    public static void a(ProgressiveDownloader downloader, long contentLength, long bytesCached, long newBytesCached) {
    }
}
