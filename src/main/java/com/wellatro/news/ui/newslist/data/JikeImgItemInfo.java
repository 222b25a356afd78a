package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * One picture of a Jike card: its URL, size, type (1 GIF, 2 cut, 0 plain) and, for a card with a
 * single picture, how that picture is laid out.
 */
public class JikeImgItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String originalUrl;
    public PictureSize size;
    public int type;
    public int singleImgShowType;
}
