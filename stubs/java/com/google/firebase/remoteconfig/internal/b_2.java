// Stand-in for Firebase Remote Config (obfuscated): a config container
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public class b_2 {
    public Date c;
}
