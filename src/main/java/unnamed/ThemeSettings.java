package unnamed;

/**
 * The theme the app shows, as the position of the current skin among the built-in skins (-1 for
 * a skin that is not built in).
 */
public class ThemeSettings {

    private static final ThemeSettings instance = new ThemeSettings();

    private ThemeSettings() {
    }

    public static ThemeSettings getInstance() {
        return instance;
    }

    public int getThemeId() {
        return SkinHelper.indexOfSkin(SkinManager.getInstance().getCurrentSkinId());
    }
}
