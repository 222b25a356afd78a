package com.torbedor.iReader.cloud3.vo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A book of the local shelf as a cloud sync sends it: its id and its marks, notes and scale
 * notes.
 */
public class LocalBookInfo {
    public final String bookId;
    private final List<JSONObject> marks = new ArrayList<>();
    private final List<JSONObject> notes = new ArrayList<>();
    private final List<JSONObject> scaleNotes = new ArrayList<>();

    public LocalBookInfo(long bookId) {
        this.bookId = String.valueOf(bookId);
    }

    /**
     * A book without an id (0 or below) has nothing to sync.
     */
    public boolean isValid() {
        return Long.parseLong(bookId) > 0;
    }

    public List<JSONObject> getMarks() {
        return marks;
    }

    public List<JSONObject> getNotes() {
        return notes;
    }

    public List<JSONObject> getScaleNotes() {
        return scaleNotes;
    }
}
