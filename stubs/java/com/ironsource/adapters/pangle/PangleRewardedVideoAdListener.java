// Stand-in for IronSource Pangle adapter: its rewarded video ad listener
package com.ironsource.adapters.pangle;

public class PangleRewardedVideoAdListener {
}
