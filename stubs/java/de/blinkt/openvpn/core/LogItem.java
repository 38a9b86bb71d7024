// Stand-in for ics-openvpn's LogItem: one line of the VPN log
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    /** Level of the line: 2 for information, 5 for errors. */
    public int level;
    private final String message;
    private final int resId;

    LogItem(int level, String message) {
        this.level = level;
        this.message = message;
        this.resId = 0;
    }

    LogItem(int level, int resId) {
        this.level = level;
        this.message = null;
        this.resId = resId;
    }

    /** The text of the line; a line given as a string resource is read from the context. */
    public String getString(Context context) {
        if (message != null || context == null) {
            return message != null ? message : "";
        }
        return context.getString(resId);
    }
}
