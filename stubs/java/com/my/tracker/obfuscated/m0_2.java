// Stand-in for myTracker SDK (obfuscated): an internal component
package com.my.tracker.obfuscated;

import android.content.Context;

import java.util.List;

public class m0_2 {
    public static void c(List list, String value, b_2 callback, Context context) {
    }

    public interface b_2 {
    }
}
