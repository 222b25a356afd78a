package com.wellatro.news.event.xima;

import com.wellatro.news.event.IBaseEvent;

import java.io.Serializable;

/**
 * The detail of an album has loaded: its ids, title, summary, cover and source, its track count,
 * whether it is paid (and how: priceType 1 per track, 2 the whole album; its price), bought by the
 * user, or removed.
 */
public class XimaAlbumDetailGetDataEvent implements IBaseEvent, Serializable {
    private static final long serialVersionUID = 1L;

    public String albumId;
    public String docId;
    public String title;
    public String summary;
    public String coverImage;
    public String source;
    public int trackCount;
    public boolean isPaid;
    public int priceType;
    public String price;
    public boolean isBought;
    public boolean removed;
}
