/*
 * A plain holder for one saved draft. Its constructor sets every field, and each field has a
 * getter and a setter. The UnpublishEmoji and UnpublishTuWen rows repeat update_ts to point at the
 * same draft.
 */
package com.wellatro.news.ui.publishjoke.dao;

/**
 * A draft that was not published: its type, text and location, keyed by the time it was saved.
 */
public class Unpublish {
    private long update_ts;
    private String type;
    private String content_string;
    /**
     * The getter and setter hand over this array itself, not a copy, so a caller's changes to it
     * show in this object.
     */
    private byte[] location;
    private String extra_info;

    public Unpublish(long update_ts, String type, String content_string, byte[] location, String extra_info) {
        this.update_ts = update_ts;
        this.type = type;
        this.content_string = content_string;
        this.location = location;
        this.extra_info = extra_info;
    }

    public long getUpdate_ts() {
        return update_ts;
    }

    /**
     * Emoji and picture rows that name this draft keep their own update_ts, which this setter does
     * not change.
     */
    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

    public String getType() {
        return type;
    }

    public String getContent_string() {
        return content_string;
    }

    public byte[] getLocation() {
        return location;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent_string(String content_string) {
        this.content_string = content_string;
    }

    public void setLocation(byte[] location) {
        this.location = location;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }
}
