// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

import java.util.List;

public class v8_2 {
    public static void c(v8_2 target, List items, Context context) {
    }

    public static void a(v8_2 target, String value, Context context) {
    }

    public static void b(v8_2 target, t8_2 item, Context context) {
    }
}
