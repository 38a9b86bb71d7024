// Stand-in for Google datatransport runtime: the work initializer
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    public static Object a(WorkInitializer workInitializer) {
        return null;
    }

    public static void b(WorkInitializer workInitializer) {
    }
}
