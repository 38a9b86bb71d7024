// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

public class u0_2 {
    public static void a(u0_2 target, b_2 data, Context context, String packageName) {
    }
}
