package com.torbedor.iReader.idea.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The wonderful notes of a book, as one answer gives them.
 */
public class WonderfulNoteInfo {
    private final List<IdeaItem> notes = new ArrayList<>();

    /**
     * The notes, in the answer's order.
     */
    public List<IdeaItem> getNotes() {
        return notes;
    }
}
