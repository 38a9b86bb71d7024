// Stand-in for myTracker SDK (obfuscated): an internal component
package com.my.tracker.obfuscated;

public class v_2 {
    public void a() {
    }
}
