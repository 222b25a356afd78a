package com.torbedor.iReader.idea.bean;

/**
 * A note in a book: where it starts and ends, the text it marks (summary) and the reader's remark
 * (null when none was written).
 */
public class BaseNote {
    public String positionS;
    public String positionE;
    public String summary;
    public String remark;
}
