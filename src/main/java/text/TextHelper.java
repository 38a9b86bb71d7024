package text;

public class TextHelper {

    /**
     * Joins the two texts, a null part counting as "null" as with the + operator.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
