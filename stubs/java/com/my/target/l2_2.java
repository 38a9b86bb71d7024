// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class l2_2 {
    public void a() {
    }
}
