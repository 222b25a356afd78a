package unnamed;

/**
 * Posted sticky after a favorite request ends: the document id and, on success, the favorite's id
 * and where it was filed (both null otherwise).
 */
public class FavoriteStickyEvent {
    public final String docId;
    public final String favoriteId;
    public final FavoriteTarget target;

    public FavoriteStickyEvent(String docId, String favoriteId, FavoriteTarget target) {
        this.docId = docId;
        this.favoriteId = favoriteId;
        this.target = target;
    }
}
