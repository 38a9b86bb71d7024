/*
 * Defers one of two static PreRGnssStatusTransport calls, each taking the transport and an
 * executor, behind a Runnable. The opcode given to the constructor picks the call in run(): 0
 * calls a, while 1 or any other value calls d.
 */
package app.callbacks;

import core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * Runnable forwarding a call to the GNSS status transport (two arguments)
 */
public final class TransportExecutorRunnable implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;
    public final int opcode;

    public TransportExecutorRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int opcode) {
        this.opcode = opcode;
        switch (opcode) {
            default:
            case 0:
                this.transport = transport;
                this.executor = executor;
                break;
            case 1:
                this.transport = transport;
                this.executor = executor;
        }
    }

    @Override
    public final void run() {
        // Unlike in the constructor, default shares a branch with case 1 here, so an opcode such
        // as 7 calls d.
        switch (opcode) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport.a(transport, executor);
                break;
            default:
            case 1:
                LocationManagerCompat.PreRGnssStatusTransport.d(transport, executor);
        }
    }
}
