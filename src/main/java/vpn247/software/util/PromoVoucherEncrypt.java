package vpn247.software.util;

/**
 * Voucher code encryption. The key part stripped from the ads id text is held with the app's
 * native code; here it is a placeholder, the method's own name.
 */
public class PromoVoucherEncrypt {

    /**
     * The current epoch seconds followed by the code with every letter moved shift places on in
     * the alphabet and every digit shift places on among the digits; other characters stay.
     * For example encrypt("ab9", 22) at second 1700000000 gives "1700000000wx1".
     */
    public String encrypt(String code, int shift) {
        StringBuilder result = new StringBuilder("" + (System.currentTimeMillis() / 1000));
        for (char c : code.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                result.append((char) ('a' + (c - 'a' + shift) % 26));
            } else if (c >= 'A' && c <= 'Z') {
                result.append((char) ('A' + (c - 'A' + shift) % 26));
            } else if (c >= '0' && c <= '9') {
                result.append((char) ('0' + (c - '0' + shift) % 10));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    public String ProtonVPNAPIKEY() {
        return "ProtonVPNAPIKEY";
    }
}
