/*
 * Exposes two static LocationListenerTransport checks on a WeakReference as reusable Predicate
 * objects. firstFilter (opcode 0) delegates to d and secondFilter (opcode 1) delegates to b; any
 * other opcode also uses b.
 */
package app.callbacks;

import core.location.LocationManagerCompat.LocationListenerTransport;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class WeakRefPredicate implements Predicate {

    public final int opcode;

    public WeakRefPredicate(int opcode) {
        this.opcode = opcode;
    }

    public static final WeakRefPredicate firstFilter = new WeakRefPredicate(0);
    public static final WeakRefPredicate secondFilter = new WeakRefPredicate(1);

    @Override
    public final boolean test(Object ref) {
        switch (opcode) {
            case 0:
                // The argument must be a WeakReference, or the cast throws ClassCastException.
                return LocationListenerTransport.d((WeakReference) ref);

            default:
            case 1:
                return LocationListenerTransport.b((WeakReference) ref);
        }
    }
}
