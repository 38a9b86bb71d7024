// Stand-in for Google datatransport: the CCT backend
package com.google.android.datatransport.cct;

public class CctTransportBackend {
    public static Object b(CctTransportBackend backend, HttpRequest request) {
        return null;
    }

    public static class HttpRequest {
    }
}
