package com.torbedor.iReader.globalDialog;

/**
 * The reader's global dialog, under the name the bookshelf checks it by: c is whether it shows.
 */
public class o {
    public static boolean c;
}
