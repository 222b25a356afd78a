/*
 * Carries a list of bookshelf books as one object; getBooks returns the same list instance the
 * constructor got.
 */
package unnamed;

import com.wellatro.news.ui.novel.BookShelfData;

import java.util.List;

@Deprecated
public class BookShelfListWrapper {
    private final List<BookShelfData> books;

    public BookShelfListWrapper(List<BookShelfData> books) {
        this.books = books;
    }

    public List<BookShelfData> getBooks() {
        return books;
    }
}
