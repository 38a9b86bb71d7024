// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class b4_2 {
    public void s() {
    }
}
