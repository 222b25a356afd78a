/*
 * A plain holder for one picture item of a draft, linked by update_ts and placed by order, with a
 * getter and a setter for all four fields.
 */
package com.wellatro.news.ui.publishjoke.dao;

/**
 * One picture item, at its order, of the draft saved at update_ts.
 */
public class UnpublishTuWen {
    private long update_ts;
    /**
     * Sets where this item stands among the draft's pictures. Nothing here keeps it unique within
     * a draft.
     */
    private int order;
    /**
     * Held as the array passed in, not copied, so the caller and this object share the same bytes.
     */
    private byte[] data;
    private String extra_info;

    public UnpublishTuWen(long update_ts, int order, byte[] data, String extra_info) {
        this.update_ts = update_ts;
        this.order = order;
        this.data = data;
        this.extra_info = extra_info;
    }

    public long getUpdate_ts() {
        return update_ts;
    }

    public int getOrder() {
        return order;
    }

    public byte[] getData() {
        return data;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }
}
