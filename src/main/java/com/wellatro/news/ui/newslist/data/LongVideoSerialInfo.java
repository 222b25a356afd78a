package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * One episode of a long video, read by Gson from "serial_infos".
 */
public class LongVideoSerialInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private int serial_sequence;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getSerial_sequence() {
        return serial_sequence;
    }
}
