package com.torbedor.iReader.cloud3.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The body of a cloud sync request: the user, the user's right, and the book's marks and notes
 * with a digest of each list.
 */
public class BookRestore {
    public String user;
    public String right;
    public RestoreItem restore;

    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("usr", user);
        json.put("rgt", right);
        if (restore != null) {
            json.put("restore", restore.getJSONObject());
        }
        return json;
    }

    /**
     * One book's marks, notes and scale notes, each with the MD5 of its JSON text.
     */
    public static class RestoreItem {
        public String bookId;
        public List<JSONObject> marks;
        public List<JSONObject> notes;
        public List<JSONObject> scaleNotes;
        public String marksMd5;
        public String notesMd5;
        public String scaleNotesMd5;

        public JSONArray toJSONArray(List<JSONObject> items) {
            JSONArray array = new JSONArray();
            if (items != null) {
                for (JSONObject item : items) {
                    array.put(item);
                }
            }
            return array;
        }

        JSONObject getJSONObject() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("bookid", bookId);
            json.put("marks", toJSONArray(marks));
            json.put("marksmd5", marksMd5);
            json.put("notes", toJSONArray(notes));
            json.put("notesmd5", notesMd5);
            json.put("scalenotes", toJSONArray(scaleNotes));
            json.put("scalenotesmd5", scaleNotesMd5);
            return json;
        }
    }
}
