// Stand-in for IronSource's ad-unit event tracker (obfuscated): events are dropped.
package com.ironsource.mediationsdk.adunit.b;

import java.util.Map;

public class d_2 {

    public void b(b_2 code, Map<String, Object> params, long time) {
    }

    public class a_2 {
        public final int first;
        public final int second;

        public a_2(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
