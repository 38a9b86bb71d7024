// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

public class o2_2 {
    public static void e(o2_2 target, y4_2 item, Context context) {
    }
}
