// Stand-in for ics-openvpn's VpnProfile: one connection profile
package de.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.UUID;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class VpnProfile {
    public UUID mUuid = UUID.randomUUID();
    public String mName = "converted Profile";
    public String mServerName = "";
    public String mServerPort = "1194";
    public String mUsername;
    public String mPassword;
    public String mProfileCreator;
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();

    /** R.string.no_error_found when the profile can be connected, else the string id of the fault. */
    public int checkProfile(Context context) {
        if (TextUtils.isEmpty(mServerName)) {
            return R.string.not_connected;
        }
        return R.string.no_error_found;
    }
}
