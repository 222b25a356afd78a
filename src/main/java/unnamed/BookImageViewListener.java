/*
 * Callback for taps and long presses on a book cover view.
 */
package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

public interface BookImageViewListener {
 void onBookClick(BookImageView bookImageView, int i2);

 void onBookLongClick(BookImageView bookImageView, int i2);
}
