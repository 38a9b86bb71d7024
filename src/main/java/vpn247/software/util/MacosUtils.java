/*
 * Loads the native library and exposes its server() string, which the VPN service uses as AES key
 * material.
 */
package vpn247.software.util;

import g9.BoundedCache;

public class MacosUtils {
    static {
        System.loadLibrary("software");
    }

    public native String server();

    public BoundedCache cache = new BoundedCache(20);

    /**
     * The current time in milliseconds.
     */
    public long getTimeCurrent() {
        return System.currentTimeMillis();
    }
}
