/*
 * Forwards a message to the zzj channel of the service's zzay logger.
 */
package measurement.log;

import com.google.android.gms.measurement.internal.zzge;

public final class InfoLogger {
    public static void logInfo(zzge service, String message) {
        service.zzay().zzj().zza(message);
    }
}
