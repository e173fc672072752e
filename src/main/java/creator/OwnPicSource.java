/*
 * A static, process-wide slot that any code may read or overwrite.
 */
package creator;

/** Where the custom theme's own background picture came from; null when it is the user's own picture. */
public final class OwnPicSource {
    public static String url;
}
