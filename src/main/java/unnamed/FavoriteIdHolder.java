/*
 * Lets an implementing type report its favorite id as a string.
 */
package unnamed;

public interface FavoriteIdHolder {
    String getFavoriteId();
}
