// Stand-in for IronSource Pangle adapter: its interstitial ad listener
package com.ironsource.adapters.pangle;

public class PangleInterstitialAdListener {
}
