// Stand-in for myTarget SDK (obfuscated): an internal component
package com.my.target;

public class b9_2 {
    public interface a_2 {
        void a(String packageName);
    }
}
