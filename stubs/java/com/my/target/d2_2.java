// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import com.my.target.common.models.ImageData;

import java.lang.ref.WeakReference;

public class d2_2 {
    public static void b(d2_2 target) {
    }

    public static void a(WeakReference reference, ImageData imageData, a_2 listener, boolean isRemove) {
    }

    public interface a_2 {
        void a(boolean isRemove);
    }
}
