package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.view.ViewGroup;

/**
 * The gallery card of display type 92 (the small one).
 */
public class GalleryCardViewHolderMini extends GalleryCardViewHolder {

    public GalleryCardViewHolderMini(ViewGroup parent) {
        super(parent);
    }
}
