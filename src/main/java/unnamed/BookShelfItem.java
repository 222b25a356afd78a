package unnamed;

/**
 * A place on the reader's bookshelf: a book, or a folder of books.
 */
public class BookShelfItem {
}
