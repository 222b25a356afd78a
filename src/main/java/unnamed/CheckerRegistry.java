/*
 * Static holder for a single KeyValueChecker and an enabled flag; getChecker returns null until
 * setChecker runs.
 */
package unnamed;

public class CheckerRegistry {

    private static KeyValueChecker checker;
    public static boolean enabled;

    public static void setChecker(KeyValueChecker checker) {
        CheckerRegistry.checker = checker;
    }

    public static KeyValueChecker getChecker() {
        return checker;
    }
}
