// Stand-in for ics-openvpn's OpenVPNManagement (obfuscated f_2): the handle that stops a running tunnel
package de.blinkt.openvpn.core;

public interface f_2 {
    /** Stops the VPN. */
    void b(boolean replaceConnection);

    interface a_2 {
    }
}
