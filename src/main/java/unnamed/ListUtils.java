package unnamed;

/**
 * Equality helpers for values that may be null.
 */
public class ListUtils {

    /**
     * True when both are null, or a equals b. Lists compare element by element.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
