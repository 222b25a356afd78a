/*
 * Carries the category string, as a card request that the favorites repository passes on to its
 * data source.
 */
package unnamed;

public class FavoriteRequest extends CardRequest2 {

    public String category;

    public FavoriteRequest(String c) {
        category = c;
    }
}
