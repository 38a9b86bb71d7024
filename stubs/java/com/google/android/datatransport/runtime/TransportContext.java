// Stand-in for Google datatransport runtime: a transport context
package com.google.android.datatransport.runtime;

public class TransportContext {
}
