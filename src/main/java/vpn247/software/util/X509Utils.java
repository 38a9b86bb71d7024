/*
 * Supplies the hashing and AES decryption helpers that unlock server records: SHA-256 hex digests,
 * a helper that removes a digest from its own input, and AES/ECB decryption keyed by SHA-1 of a
 * password. It also loads the native library behind adsid, which createProfile adds to the
 * username key.
 */
package vpn247.software.util;

import android.util.Base64;

import de.blinkt.openvpn.core.j_2;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class X509Utils extends j_2 {
    static {
        System.loadLibrary("software");
    }

    public native String adsid();

    /**
     * Builds lowercase hex with two characters per byte, always 64 characters. The added '0' keeps
     * bytes below 0x10 at two digits, so 0x0a becomes 0a.
     */
    public static String sha256Hex(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(data.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(0xff & digest[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The SHA-256 hex digest of the data, as sha256Hex. */
    public static String verify(String data) {
        return sha256Hex(data);
    }

    public static String hashAndStrip(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(data.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(0xff & digest[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            // Prefixing the digest and then replacing every copy of it removes the prefix, so the
            // result is data minus any copy of its own digest.
            return (hexString.toString() + data).replace(hexString.toString(), "");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Set to the key of the most recent aesDecrypt call.
     */
    public static SecretKeySpec aesKey;

    public static String aesDecrypt(String encryptedData, String password) throws Exception {
        // Null or empty input gives an empty string without reading the password.
        if (encryptedData == null) {
            return "";
        }
        if (encryptedData.isEmpty()) {
            return "";
        }
        // The key is the first 16 bytes of the 20-byte SHA-1 of the UTF-8 password, which gives
        // AES-128.
        byte[] key = password.getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        key = sha.digest(key);
        key = Arrays.copyOf(key, 16);
        aesKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes);
    }
}
