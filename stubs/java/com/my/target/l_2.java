// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

public class l_2 {
    public static void a(l_2 target, o_2 item, String value) {
    }

    public static void c(l_2 target, y4_2 item, Context context) {
    }

    public static void d(l_2 target, y4_2 item, Context context, o_2 adToPresent, String type) {
    }

    public interface b_2 {
        void a(o_2 adToPresent, String type);
    }
}
