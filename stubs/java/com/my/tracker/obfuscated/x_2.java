// Stand-in for myTracker SDK (obfuscated): an internal component
package com.my.tracker.obfuscated;

public class x_2 {
    public static void a(x_2 target) {
    }
}
