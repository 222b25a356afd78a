/*
 * Predicate over a string key and an int value; CheckerRegistry holds one instance of it.
 */
package unnamed;

public interface KeyValueChecker {
    boolean matches(String key, int value);
}
