/*
 * Callback that receives a shelf item together with its drag view.
 */
package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

public interface BookDragListener {
    void onBookDrag(BookShelfItem shelfItem, BookDragView dragView);
}
