// Stand-in for myTarget SDK: its content provider
package com.my.target.common;

public class MyTargetContentProvider {
    public static void a(MyTargetContentProvider provider) {
    }
}
