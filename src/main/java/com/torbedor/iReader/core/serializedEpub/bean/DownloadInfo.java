package com.torbedor.iReader.core.serializedEpub.bean;

/**
 * What to download for a book read chapter by chapter, as a charge answer gives it.
 */
public class DownloadInfo {
    public int bookId;
    public String bookName;
    public int type;
    public String downloadUrl;
    public int chapterId;
    /** The fee unit; with 10, the book detail page is refreshed after a purchase. */
    public int feeUnit;
}
