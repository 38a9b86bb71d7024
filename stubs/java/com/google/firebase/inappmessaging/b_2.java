// Stand-in for Firebase In-App Messaging (obfuscated): a dismiss type code
package com.google.firebase.inappmessaging;

public class b_2 {
}
