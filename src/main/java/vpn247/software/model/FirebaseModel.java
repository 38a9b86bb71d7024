package vpn247.software.model;

import app.core.PrefsHelper;

/**
 * Push registration of this install, sent as the "data" request header. The token is the one
 * MessagingService stored under PREF_DEVICE_TOKEN, empty until one arrives.
 */
public class FirebaseModel {
    public String deviceToken = PrefsHelper.getString("PREF_DEVICE_TOKEN", "");
}
