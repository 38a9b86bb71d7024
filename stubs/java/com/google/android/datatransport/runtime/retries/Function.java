// Stand-in for Google datatransport runtime: a retry function
package com.google.android.datatransport.runtime.retries;

public interface Function {
    Object apply(Object input);
}
