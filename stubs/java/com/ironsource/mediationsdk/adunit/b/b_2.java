// Stand-in for an IronSource ad-unit event code (obfuscated): a plain key type.
package com.ironsource.mediationsdk.adunit.b;

public class b_2 {
}
