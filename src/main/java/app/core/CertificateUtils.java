package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Identifies this build by its signing certificate. Both values are "" when the package has no
 * signature.
 */
public final class CertificateUtils {

    private CertificateUtils() {
    }

    /**
     * SHA-1 fingerprint of the signing certificate, as upper-case hex (40 characters). Sent with
     * the settings and server detail requests.
     */
    public static String getCertificate(Context context) {
        byte[] digest = digest(context, "SHA-1");
        if (digest == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * SHA-256 of the signing certificate, Base64 on one line.
     */
    public static String getAppSignature(Context context) {
        byte[] digest = digest(context, "SHA-256");
        return digest == null ? "" : Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    private static byte[] digest(Context context, String algorithm) {
        try {
            Signature[] signatures = signatures(context);
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return null;
            }
            return MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static Signature[] signatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo != null) {
                return info.signingInfo.getApkContentsSigners();
            }
        }
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
