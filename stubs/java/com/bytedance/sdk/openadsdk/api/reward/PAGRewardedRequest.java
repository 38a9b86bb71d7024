// Stand-in for Pangle's PAGRewardedRequest: a rewarded ad request.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
