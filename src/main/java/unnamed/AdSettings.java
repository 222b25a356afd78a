package unnamed;

/**
 * Ad display settings: whether ad tags use the compact style, and how ad cards refresh their
 * download state (refreshMode 1: often).
 */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public int refreshMode;

    public static AdSettings get() {
        return INSTANCE;
    }

    /** The compact tag: plain text, no border; it follows AdConfig2's mode 1. */
    public static boolean useCompactTag() {
        return AdConfig2.getInstance().mode == 1;
    }
}
