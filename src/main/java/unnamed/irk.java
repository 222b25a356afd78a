package unnamed;

/**
 * A dialog of the reader's bookshelf, under the name the bookshelf checks it by: a() is the one
 * instance and e() whether the dialog shows.
 */
public class irk {
    private static final irk INSTANCE = new irk();
    private boolean showing;

    public static irk a() {
        return INSTANCE;
    }

    public boolean e() {
        return showing;
    }
}
