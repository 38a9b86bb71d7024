// Stand-in for androidx.core (newer than 1.5.0): LocationListenerCompat
package core.location;

public interface LocationListenerCompat {
}
