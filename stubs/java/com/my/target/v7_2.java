// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class v7_2 {
    public void b() {
    }
}
