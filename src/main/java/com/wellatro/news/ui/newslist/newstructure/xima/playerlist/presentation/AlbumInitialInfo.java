package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import java.io.Serializable;

/**
 * The album a track list opens on: its id, its doc id and whether its tracks go in ascending
 * order.
 */
public class AlbumInitialInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String albumId;
    public final String docId;
    public final boolean ascending;

    public AlbumInitialInfo(String albumId, String docId, boolean ascending) {
        this.albumId = albumId;
        this.docId = docId;
        this.ascending = ascending;
    }
}
