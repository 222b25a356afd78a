package com.torbedor.iReader.cloud3.vo;

/**
 * A book of the cloud shelf: its id, its name and, when it is on this device, its file; the
 * import page marks the books the user selected.
 */
public class CloudBook {
    public int bookId;
    public String bookName;
    public String filePath;
    public boolean mSelect;
    public boolean mIsInBookShelf;

    public String getBookName() {
        return bookName;
    }
}
