// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

public class r6_2 {
    public static void a(r6_2 target, e6_2 item, Context context) {
    }
}
