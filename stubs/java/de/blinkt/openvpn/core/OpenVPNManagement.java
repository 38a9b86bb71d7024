// Stand-in for ics-openvpn's OpenVPNManagement: the handle that stops a running tunnel
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    /** Stops the VPN. */
    void stopVPN(boolean replaceConnection);

    interface PausedStateCallback {
    }
}
