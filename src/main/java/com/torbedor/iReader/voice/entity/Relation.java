package com.torbedor.iReader.voice.entity;

/**
 * A book's relation to its other editions, as the reader stores it: the row id (-1 for a new
 * one), when it was fetched, the book, its related ordinary (relationBookId) and fine
 * (relationFineBookId) editions, the related book's type and the kind of relation.
 */
public class Relation {
    public int id;
    public long time;
    public int bookId;
    public int relationBookId;
    public int relationFineBookId;
    public int relationBookType;
    public int relationType;
}
