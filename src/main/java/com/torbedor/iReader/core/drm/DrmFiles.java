package com.torbedor.iReader.core.drm;

/**
 * Where the reader keeps a book's DRM licence: a file beside the book, named after the book file
 * and the licence key.
 */
public final class DrmFiles {

    private DrmFiles() {
    }

    public static String getDrmFilePath(String bookFilePath, String drmKey) {
        return bookFilePath + "." + drmKey + ".drm";
    }
}
