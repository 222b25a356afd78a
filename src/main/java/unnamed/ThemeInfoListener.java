package unnamed;

/**
 * Receives theme info once it has been loaded.
 */
public interface ThemeInfoListener {
    /**
     * On theme info loaded.
     */
    void onThemeInfoLoaded(ThemeInfo2 themeInfo);
}
