// Stand-in for IronSource's generated R: only string.app_name, which names the app's own app_name resource.
package com.ironsource.sdk.mediation;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = freevpn.lionvpn.unblock.unlimited.proxy.R.string.app_name;

        private string() {
        }
    }
}
