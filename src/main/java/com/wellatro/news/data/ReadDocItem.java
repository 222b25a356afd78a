package com.wellatro.news.data;

import java.io.Serializable;

/**
 * A document the user has read, with the channel it was read in. Kept in the visited-documents
 * file, so it is serializable.
 */
public class ReadDocItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String docChannel;

    public ReadDocItem(String docChannel) {
        this.docChannel = docChannel;
    }
}
