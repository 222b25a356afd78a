package unnamed;

/**
 * The values of the launcher badge ("desktop mark") experiment on OPPO phones.
 */
public final class DesktopMarkValues {
    /** No configuration received yet. */
    public static final int INITIAL_MARK = -1;
    /** A configuration that names no mark: the badge stays off. */
    public static final int DEFAULT_MARK = 0;

    private DesktopMarkValues() {
    }
}
