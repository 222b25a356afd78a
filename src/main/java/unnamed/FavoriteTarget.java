package unnamed;

/**
 * Where a favorite was filed, handed with the favorite result to the page that shows the tag tip.
 */
public class FavoriteTarget {
}
