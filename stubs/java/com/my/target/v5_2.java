// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

import android.content.Context;

import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;

public class v5_2 {
    public static void a(String value, NativeBanner banner, Context context) {
    }

    public static void a(String value, NativePromoBanner banner, Context context) {
    }
}
