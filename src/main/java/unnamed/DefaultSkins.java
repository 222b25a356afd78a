package unnamed;

/**
 * The built-in skins, in the order the skin picker lists them.
 */
public final class DefaultSkins {

    public static final String[] DEFAULT_SKINS = {"red", "blue", "orange", "deepBlue", "green", "lightRed"};

    private DefaultSkins() {
    }
}
