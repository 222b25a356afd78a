package unnamed;

/**
 * A page fragment that a pager may create before it shows, and that tells whether it shows now.
 */
public interface FragmentVisibilityListener {
    default boolean isFragmentVisible() {
        return true;
    }

    /**
     * Whether the pager may create the page before it is shown.
     */
    default boolean isPreloadable() {
        return true;
    }
}
