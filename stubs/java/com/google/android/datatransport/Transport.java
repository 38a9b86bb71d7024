// Stand-in for Google datatransport: a transport events are sent on
package com.google.android.datatransport;

public interface Transport {
    void send(Event event);
}
