package unnamed;

/**
 * The comic to take out of the favorites.
 */
public class RemoveFavoriteParams {
    public final String docId;

    public RemoveFavoriteParams(String docId) {
        this.docId = docId;
    }
}
