/*
 * Forwards a message to the zzd channel of the service's zzay logger.
 */
package measurement.log;

import com.google.android.gms.measurement.internal.zzge;

public final class WarningLogger {
    public static void logWarning(zzge service, String message) {
        service.zzay().zzd().zza(message);
    }
}
