package com.torbedor.iReader.mine.model;

/**
 * One activity menu of the reader's "mine" page.
 */
public class ActMenuBean {
    public int id;
    public int focusId;
    public int hasNew;
    public String title;
    public String subtitle;
    public String imgUrl;
    public String url;
}
