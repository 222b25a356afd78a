package com.torbedor.iReader.bookshelf.ui;

/**
 * The state of the reader's bookshelf, shared by its views.
 */
public class BookShelfController {
    private static final BookShelfController INSTANCE = new BookShelfController();
    private BookShelfFragment.BookShelfMode mode = BookShelfFragment.BookShelfMode.Normal;

    public static BookShelfController getInstance() {
        return INSTANCE;
    }

    public BookShelfFragment.BookShelfMode getMode() {
        return mode;
    }
}
