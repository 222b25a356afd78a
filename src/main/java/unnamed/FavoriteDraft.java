package unnamed;

/**
 * Only title is validated before submit: non-empty, at most 300 characters.
 */
public class FavoriteDraft {
    public String content;
    public String title;
    public String imageUrl;
    /** The document the favorite is taken from. */
    public String docId;
}
