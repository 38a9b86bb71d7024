// Stand-in for myTracker SDK (obfuscated): an internal environment
package com.my.tracker.obfuscated;

public class w0_2 {
}
