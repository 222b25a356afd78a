package unnamed;

/**
 * String helpers of the anti-spam reports.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * @return value, or "" for null
     */
    public static String toSafeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * @return the app's package name, which the anti-spam report sends so that repackaged copies
     * of the app show up
     */
    public static String getPackageNameValue() {
        return AppContext2.getContext().getPackageName();
    }
}
