// Stand-in for Google datatransport runtime: the default scheduler
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    public static void a(DefaultScheduler scheduler, TransportContext transportContext, TransportScheduleCallback callback, EventInternal eventInternal) {
    }

    public static Object b(DefaultScheduler scheduler, TransportContext transportContext, EventInternal eventInternal) {
        return null;
    }
}
