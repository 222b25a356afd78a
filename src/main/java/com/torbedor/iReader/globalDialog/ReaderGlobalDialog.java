package com.torbedor.iReader.globalDialog;

/**
 * The reader's global dialog, as the bookshelf checks it: isShowing is whether it shows.
 */
public class ReaderGlobalDialog {
    public static boolean isShowing;
}
