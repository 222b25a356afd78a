package com.torbedor.iReader.JNI.runtime;

/**
 * The reader's layout engine a book is opened in; cloud syncs hand it on to the parser of their
 * answer.
 */
public class LayoutCore {
}
