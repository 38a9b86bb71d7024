/*
 * Helpers for promo vouchers: folding text to ASCII, building a promo code from the voucher code
 * in the app settings, and removing a key string from an OpenVPN remote line. The encryptor is
 * created on first use by either instance method and then reused.
 */
package app.core;

import java.text.Normalizer;

import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.util.PromoVoucherEncrypt;

public class VoucherHelper {
    public PromoVoucherEncrypt encryptor;

    public static String stripAccents(String s) {
        String result;
        try {
            result = Normalizer.normalize(s, Normalizer.Form.NFD);
            // NFD first splits accented letters into a base letter and a combining mark, so
            // dropping non-ASCII keeps the base; for example, "é" becomes "e", while "ß" has no
            // ASCII base and is removed.
            result = result.replaceAll("[^\\x00-\\x7F]", "");
            result = result.replaceAll("[^\\p{ASCII}]", "");
            result = result.replaceAll("[\\p{M}]", "");
        } catch (Exception e) {
            // Any failure, including a null input, yields the fixed text "unknow".
            result = "unknow";
        }
        return result;
    }

    public String buildPromoCode() {
        String r = "";
        if (encryptor == null) {
            encryptor = new PromoVoucherEncrypt();
        }
        try {
            r = encryptor.encrypt(ItemAppSetting.getInstance().getVoucherCode(), 22);
            String prefix = "" + (System.currentTimeMillis() / 1000);
            // Drops as many leading characters as the current Unix time in seconds has digits (10
            // today). If encrypt throws, r stays ""; if the result is shorter than that prefix, r
            // keeps the full encrypted text.
            r = r.substring(prefix.length());
        } catch (Exception e) {

        }
        return r;

    }

    public String removeApiKey(String ovpnRemote) {
        if (encryptor == null) {
            encryptor = new PromoVoucherEncrypt();
        }
        // Every occurrence of the encryptor's key string is removed; a null ovpnRemote throws.
        return ovpnRemote.replace(encryptor.ProtonVPNAPIKEY(), "");
    }
}
