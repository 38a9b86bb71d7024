// Stand-in for Google datatransport runtime: client health metrics
package com.google.android.datatransport.runtime.firebase.transport;

public class ClientMetrics {
    public static class Builder {
    }
}
