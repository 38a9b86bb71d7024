// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class g7_2 {
    public static void a(g7_2 target) {
    }
}
