package unnamed;

/**
 * The app's current look for views that follow it: night mode (NightModeManager) and the skin's
 * theme colour (SkinResources).
 */
public class ThemeManager implements ThemeProvider {

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public static ThemeManager get() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    /** The current theme, as the themed drawables take it: true in night mode. */
    public boolean getCurrentTheme() {
        return isNightMode();
    }

    /** The skin's primary colour. */
    public int getThemeColor() {
        return SkinResources.getInstance().getPrimaryColor();
    }

    /**
     * The top info bar's look: the search icon and hint colour, and the app logo with its size,
     * drawn as it is (not tinted).
     */
    public ThemeStyle getStyle() {
        android.content.res.Resources res = AppContext.getContext().getResources();
        return new ThemeStyle(res.getDrawable(com.wellatro.news.R.drawable.search_top_info_bar),
                res.getColor(com.wellatro.news.R.color.top_search_text),
                res.getDrawable(com.wellatro.news.R.drawable.list_logo),
                res.getDimensionPixelSize(com.wellatro.news.R.dimen.top_info_bar_logo_width),
                res.getDimensionPixelSize(com.wellatro.news.R.dimen.top_info_bar_logo_height),
                res.getDimensionPixelSize(com.wellatro.news.R.dimen.top_info_bar_logo_margin_left),
                false);
    }

    /** The colour of text drawn in the theme colour. */
    public int getTextColor() {
        return getThemeColor();
    }
}
