// Stand-in for Firebase In-App Messaging (obfuscated): display callback types
package com.google.firebase.inappmessaging;

public class e_2 {
    public static class a_2 {
    }

    public static class b_2 {
    }
}
