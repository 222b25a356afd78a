package unnamed;

/**
 * Base of the requests a list repository takes for its first page, its next page and its cache.
 */
public class CardRequest2 {
}
