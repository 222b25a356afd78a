/*
 * Represents a keyword with an id, display text, type, weight, selection flag and a pending
 * operation. It is built from a JSON object through JsonHelper, and toJSonForUpdate turns it back
 * into an update request with an "opt" marker. Equality and hashing use only the id.
 */
package com.wellatro.news.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonHelper;
import unnamed.LogWrapper;

public class Keyword implements Serializable {

    private static final long serialVersionUID = 5495073605501150848L;

    private static final String TAG = Keyword.class.getSimpleName();

    public String id;
    public String display;
    public String type = "token";
    /**
     * Only 1 and -1 add an "opt" key in toJSonForUpdate; 0 adds none.
     */
    public int operation;    // -1: remove, 1: add, 0: default
    public boolean selected;
    public float weight;

    public Keyword() {
        super();
    }

    /**
     * Copies id, display, type, operation and selected; weight keeps its default of 0.
     */
    public Keyword(Keyword keyword) {
        this.id = keyword.id;
        this.display = keyword.display;
        this.type = keyword.type;
        this.operation = keyword.operation;
        this.selected = keyword.selected;
    }

    public Keyword(String keywordId, String keyType, String keydisplay) {
        this.id = keywordId;
        this.type = keyType;
        this.display = keydisplay;
    }

    @Nullable
    public static Keyword fromJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Keyword keyword = new Keyword();
        keyword.type = JsonHelper.getString(obj, "type");
        if (keyword.type == null) {
            keyword.type = "token";
        }
        keyword.id = JsonHelper.getString(obj, "word_id");
        keyword.display = JsonHelper.getString(obj, "display");
        keyword.weight = JsonHelper.getFloat(obj, "weight", 0.0f);
        keyword.selected = JsonHelper.getBoolean(obj, "selected", false);
        keyword.operation = 0;
        return keyword;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        if (!(otherObj instanceof Keyword)) {
            return false;
        }
        Keyword anotherKeyword = (Keyword) otherObj;
        // Compares ids only, so keywords with the same id but different display text are equal. A
        // keyword with a null id equals only itself, through the identity check above.
        if (this.id == null || !this.id.equals(anotherKeyword.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals, so keywords with the same id fall into the same
        // hash bucket.
        return id == null ? 0 : id.hashCode();
    }

    // Builds the json with the operation to apply to this keyword.
    public JSONObject toJSonForUpdate() {
        JSONObject object = new JSONObject();
        try {
            object.put("word_id", this.id);
            object.put("display", this.display);

            // Writes "token" back into this object's type when it is empty, so building the JSON
            // also changes the keyword.
            if (TextUtils.isEmpty(this.type)) {
                this.type = "token";
            }
            object.put("type", this.type);
            if (this.operation == 1) {
                object.put("opt", "+");
            } else if (this.operation == -1) {
                object.put("opt", "-");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.logDebug(TAG, "builder keywor json object failed");
        }
        return object;
    }
}
