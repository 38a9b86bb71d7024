// Stand-in for ics-openvpn's ProfileManager (obfuscated f7.d_2): keeps the profiles by UUID
package f7;

import android.content.Context;

import java.util.HashMap;

import d7.VpnProfile;

public class d_2 {
    /** The one instance, made by a(Context). */
    public static d_2 b;

    /** Profiles by their UUID string. */
    public HashMap<String, VpnProfile> a = new HashMap<>();

    public static synchronized void a(Context context) {
        if (b == null) {
            b = new d_2();
        }
    }
}
