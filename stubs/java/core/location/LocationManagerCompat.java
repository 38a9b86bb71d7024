// Stand-in for androidx.core (newer than 1.5.0): LocationManagerCompat and its internal transports
package core.location;

import android.location.GnssStatus;
import android.location.Location;

import androidx.core.location.GnssStatusCompat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;

public final class LocationManagerCompat {
    public static class GpsStatusTransport {
        public static void b(GpsStatusTransport transport, Executor executor, GnssStatusCompat status) {
        }
    }

    public static class PreRGnssStatusTransport {
        public static void a(PreRGnssStatusTransport transport, Executor executor) {
        }

        public static void b(PreRGnssStatusTransport transport, Executor executor, GnssStatus status) {
        }

        public static void d(PreRGnssStatusTransport transport, Executor executor) {
        }
    }

    public static class LocationListenerTransport {
        public static void a(LocationListenerTransport transport, LocationListenerCompat listener, List locations) {
        }

        public static boolean b(WeakReference reference) {
            return false;
        }

        public static boolean d(WeakReference reference) {
            return false;
        }

        public static void e(LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        }

        public static void f(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
        }

        public static void g(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
        }
    }
}
