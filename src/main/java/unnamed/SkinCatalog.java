package unnamed;

/**
 * The downloadable skins offered by the server for automatic switching. No skin catalog is
 * published to this build, so it holds none.
 */
public class SkinCatalog {

    private static final SkinCatalog instance = new SkinCatalog();

    private SkinCatalog() {
    }

    public static SkinCatalog getInstance() {
        return instance;
    }

    /**
     * Reloads the catalog; there is none to load.
     */
    public void refresh() {
    }

    public boolean hasSkin(String skinId) {
        return false;
    }

    /**
     * @return whether the skin brings its own bottom tab style
     */
    public boolean useSkinBottomTab(String skinId) {
        return false;
    }
}
