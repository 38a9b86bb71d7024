// Stand-in for an ics-openvpn paused-state callback (obfuscated b_2): never asks to keep running
package de.blinkt.openvpn.core;

public class b_2 implements OpenVPNManagement.PausedStateCallback {
    public boolean c() {
        return false;
    }
}
