// Stand-in for Pangle's PAGBannerRequest: a banner ad request.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
}
