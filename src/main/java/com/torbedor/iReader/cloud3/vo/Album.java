package com.torbedor.iReader.cloud3.vo;

/**
 * An audio album of the cloud shelf: its id, name, reader (author) and the shelf type it goes
 * under; the import page marks the albums the user selected.
 */
public class Album {
    public int id;
    public String name;
    public String author;
    public int type;
    public boolean mSelect;
    public boolean mIsInBookShelf;
}
