package unnamed;

/**
 * The comic to add to the favorites.
 */
public class AddFavoriteParams {
    public final String docId;

    public AddFavoriteParams(String docId) {
        this.docId = docId;
    }
}
