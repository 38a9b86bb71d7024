// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class d1_2 {
    public static void a(d1_2 target) {
    }
}
