/*
 * Starts a StringBuilder holding the given text; a null text throws NullPointerException.
 */
package text;

public class StringUtils {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
