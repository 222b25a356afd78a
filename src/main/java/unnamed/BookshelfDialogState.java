package unnamed;

/**
 * The showing state of a dialog of the reader's bookshelf, which the bookshelf checks:
 * getInstance() is the one instance and isShowing() whether the dialog shows.
 */
public class BookshelfDialogState {
    private static final BookshelfDialogState INSTANCE = new BookshelfDialogState();
    private boolean showing;

    public static BookshelfDialogState getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }
}
