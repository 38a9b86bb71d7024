// Stand-in for IronSource Pangle adapter: its banner ad listener
package com.ironsource.adapters.pangle;

public class PangleBannerAdListener {
}
