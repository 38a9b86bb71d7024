// Stand-in for ics-openvpn's X509Utils (obfuscated j_2): a base class with nothing the app calls
package de.blinkt.openvpn.core;

public class j_2 {
    public j_2() {
    }
}
