// Stand-in for myTracker SDK (obfuscated): an internal handler
package com.my.tracker.obfuscated;

public class s0_2 {
}
