// Stand-in for ics-openvpn's management thread (obfuscated g_2): holds a paused-state callback
package de.blinkt.openvpn.core;

public class g_2 {
    public f_2.a_2 k;

    public void l() {
    }
}
