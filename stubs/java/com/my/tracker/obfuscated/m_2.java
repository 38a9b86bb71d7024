// Stand-in for myTracker SDK (obfuscated): an internal component
package com.my.tracker.obfuscated;

import java.util.List;

public class m_2 {
    public static void o(m_2 target, b_2 item, List items) {
    }

    public static class b_2 {
    }
}
