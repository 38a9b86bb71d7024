// Stand-in for IronSource Pangle adapter: the adapter
package com.ironsource.adapters.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

public class PangleAdapter {
    public static void b(String placementId, PAGInterstitialRequest request, PangleInterstitialAdListener listener) {
    }

    public static void c(String placementId, PAGRewardedRequest request, PangleRewardedVideoAdListener listener) {
    }

    public static void d(Context context, PAGConfig config, PangleAdapter adapter) {
    }

    public static void f(String placementId, PAGBannerRequest request, PangleBannerAdListener listener) {
    }
}
