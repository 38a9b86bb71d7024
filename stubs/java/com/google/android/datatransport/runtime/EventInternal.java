// Stand-in for Google datatransport runtime: an internal event
package com.google.android.datatransport.runtime;

public class EventInternal {
}
