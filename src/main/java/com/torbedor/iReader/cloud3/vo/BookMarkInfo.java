package com.torbedor.iReader.cloud3.vo;

import org.json.JSONObject;

/**
 * One book of the cloud marks list: where it was read to and how many marks and notes it holds.
 */
public class BookMarkInfo {

    public String bookId;
    public String name;
    public int type;
    public String readPosition;
    public float readPercent;
    public long updateTime;
    public int markNum;
    public int noteNum;
    public int noteScaleNum;
    /** Marks, notes and scale notes together. */
    public int totalCount;

    /** Reads one entry of the list; the keys are those the note upload sends. */
    public void parse(JSONObject json) {
        bookId = json.optString("bookid");
        name = json.optString("name");
        type = json.optInt("type");
        readPosition = json.optString("readpostion");
        readPercent = (float) json.optDouble("readpercent", 0);
        updateTime = json.optLong("updatetime");
        markNum = json.optInt("marknum");
        noteNum = json.optInt("notenum");
        noteScaleNum = json.optInt("noteScaleNum");
        totalCount = markNum + noteNum + noteScaleNum;
    }
}
