// Stand-in for ics-openvpn's management thread (obfuscated g_2): holds a paused-state callback
package de.blinkt.openvpn.core;

public class g_2 {
    public OpenVPNManagement.PausedStateCallback k;

    public void l() {
    }
}
