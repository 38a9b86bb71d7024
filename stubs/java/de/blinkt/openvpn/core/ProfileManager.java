// Stand-in for ics-openvpn's ProfileManager: keeps the profiles by UUID
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    /** The one instance, made by checkInstance(Context). */
    public static ProfileManager instance;

    /** Profiles by their UUID string. */
    public HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized void checkInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
    }
}
