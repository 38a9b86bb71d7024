// Stand-in for Google datatransport: callback of a scheduled send
package com.google.android.datatransport;

public interface TransportScheduleCallback {
}
