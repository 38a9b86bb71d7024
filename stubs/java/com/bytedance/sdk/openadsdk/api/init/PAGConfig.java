// Stand-in for Pangle's PAGConfig: the SDK settings handed to its init.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
}
