// Stand-in for Google datatransport runtime: the uploader
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public static Object i(Uploader uploader) {
        return null;
    }
}
