/*
 * Defers one of two static LocationListenerTransport calls, each taking the transport, a listener
 * and a String tag, behind a Runnable. The opcode given to the constructor picks the call in
 * run(): 0 calls f, while 1 or any other value calls g.
 */
package app.callbacks;

import core.location.LocationListenerCompat;
import core.location.LocationManagerCompat.LocationListenerTransport;

/**
 * Runnable forwarding a call to the location listener transport (three arguments)
 */
public final class TransportRunnable implements Runnable {
    public final LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String tag;
    public final int opcode;

    public TransportRunnable(LocationListenerTransport transport, LocationListenerCompat listener, String tag, int opcode) {
        this.opcode = opcode;
        // Both branches assign the same three fields, so the opcode matters only in run(), and
        // every final field is set on each path.
        switch (opcode) {
            default:
            case 0:
                this.transport = transport;
                this.listener = listener;
                this.tag = tag;
                break;
            case 1:
                this.transport = transport;
                this.listener = listener;
                this.tag = tag;
        }
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                LocationListenerTransport.f(transport, listener, tag);
                break;
            default:
            case 1:
                LocationListenerTransport.g(transport, listener, tag);
        }
    }
}
