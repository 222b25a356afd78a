package com.torbedor.iReader.app;

/**
 * Where the reader keeps its files: under "iReader" in the app's files directory.
 */
public class PATH {

    private static String getWorkDir() {
        return APP.getAppContext().getFilesDir().getPath() + "/iReader/";
    }

    /** The directory of imported and downloaded books. */
    public static String getBookDir() {
        return getWorkDir() + "books/";
    }

    /** The file of one comic episode (paint) of a book. */
    public static String getPaintPath(String bookId, String paintId) {
        return getWorkDir() + "cartoon/" + bookId + "/" + paintId + ".paint";
    }

    /** The head (index) file of one comic episode of a book. */
    public static String getCartoonPaintHeadPath(String bookId, String paintId) {
        return getWorkDir() + "cartoon/" + bookId + "/" + paintId + ".head";
    }

    /** The directory of a book downloaded chapter by chapter. */
    public static String getSerializedEpubBookDir(int bookId) {
        return getWorkDir() + "epub/" + bookId + "/";
    }

    /** The file of one downloaded chapter of a book. */
    public static String getSerializedEpubChapPathName(int bookId, int chapterId) {
        return getSerializedEpubBookDir(bookId) + chapterId + ".chap";
    }
}
