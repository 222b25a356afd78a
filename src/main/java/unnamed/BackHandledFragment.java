package unnamed;

/**
 * A fragment that handles the back key before its activity does.
 */
public interface BackHandledFragment {

    /**
     * @return true when the fragment consumed the back press; by default it does not
     */
    default boolean onBackPressed() {
        return false;
    }
}
