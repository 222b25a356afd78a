package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import unnamed.CardRequest2;

/**
 * The request of a theme discovery list: the album the themes belong to and the ids of the
 * contents shown first.
 */
public class GetThemeDiscoverListData extends CardRequest2 {
    public final String albumId;
    public final String contentIds;

    public GetThemeDiscoverListData(String albumId, String contentIds) {
        this.albumId = albumId;
        this.contentIds = contentIds;
    }
}
