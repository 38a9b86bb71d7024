// Stand-in for Firebase In-App Messaging (obfuscated): an error reason code
package com.google.firebase.inappmessaging;

public class f_2 {
}
