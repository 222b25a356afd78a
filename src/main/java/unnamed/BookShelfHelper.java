package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.Map;

/**
 * Puts items of the cloud shelf on the reader's shelf.
 */
public class BookShelfHelper {

    /**
     * Puts an album on the shelf from its values ("albumId", "albumName"); the shelf keeps its id
     * and name in its one list, whatever the type.
     *
     * @param type the shelf type the album goes under
     */
    public static void addToShelf(int type, Map<String, String> values) {
        BookItem book = new BookItem();
        book.mBookID = Integer.parseInt(values.get("albumId"));
        book.mName = values.get("albumName");
        DBAdapter.getInstance().insertBook(book);
    }
}
