// Stand-in for myTracker SDK (obfuscated): an internal component
package com.my.tracker.obfuscated;

import android.content.Context;

public class w_2 {
    public static void b(Context context, w0_2 environment, m_2 params, s0_2 handler) {
    }
}
