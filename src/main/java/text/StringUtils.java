/*
 * True for null, empty or whitespace-only text; for example, "  " is blank.
 */
package text;

public final class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
