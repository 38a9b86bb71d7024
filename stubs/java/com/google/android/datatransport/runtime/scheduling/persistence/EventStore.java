// Stand-in for Google datatransport runtime: the event store
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();
}
