// Stand-in for Firebase Installations (obfuscated): the installations client
package com.google.firebase.installations;

public class a_2 {
    public static final Object m = new Object();

    public void b(boolean forceRefresh) {
    }
}
