package unnamed;

/**
 * The module that gives the app's theme colour to screens outside the main module.
 */
public interface ThemeProvider extends ShareTask {

    int getThemeColor();
}
