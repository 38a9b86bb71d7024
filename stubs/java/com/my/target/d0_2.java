// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class d0_2 {
    public static void a(d0_2 target) {
    }
}
