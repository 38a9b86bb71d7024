// Stand-in for Pangle's PAGInterstitialRequest: an interstitial ad request.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
