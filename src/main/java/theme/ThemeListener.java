package theme;

/**
 * The callback that ThemeManager.ChangeNotifier calls with the current theme when themes change.
 */
public interface ThemeListener {
    void onThemeChanged(ThemeInfo theme);
}
