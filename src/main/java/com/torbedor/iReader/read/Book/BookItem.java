package com.torbedor.iReader.read.Book;

/**
 * A book on the reader's shelf: its id, its name and the path of its file.
 */
public class BookItem {
    public int mBookID;
    public String mName;
    public String mFile;
}
