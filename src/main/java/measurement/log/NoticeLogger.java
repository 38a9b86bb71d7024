/*
 * Forwards a message to the zzk channel of the service's zzay logger.
 */
package measurement.log;

import com.google.android.gms.measurement.internal.zzge;

public final class NoticeLogger {
    public static void logNotice(zzge service, String message) {
        service.zzay().zzk().zza(message);
    }
}
