// Stand-in for Google datatransport: an event to send
package com.google.android.datatransport;

public class Event {
    public static Event ofData(byte[] data) {
        return null;
    }
}
