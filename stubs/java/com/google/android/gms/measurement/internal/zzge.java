// Stand-in for play-services-measurement (obfuscated): the measurement service and its log access
package com.google.android.gms.measurement.internal;

public class zzge {
    public Logger zzay() {
        return null;
    }

    public static class Logger {
        public Level zzd() {
            return null;
        }

        public Level zzj() {
            return null;
        }

        public Level zzk() {
            return null;
        }
    }

    public static class Level {
        public void zza(String message) {
        }
    }
}
