// Stand-in for myTarget SDK: a native promo banner
package com.my.target.nativeads.banners;

public class NativePromoBanner {
}
