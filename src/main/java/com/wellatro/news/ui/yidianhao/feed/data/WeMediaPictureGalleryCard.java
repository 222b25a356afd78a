package com.wellatro.news.ui.yidianhao.feed.data;

import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

/**
 * A picture gallery of a we-media (Yidianhao) account's feed; shown like any gallery card.
 */
public class WeMediaPictureGalleryCard extends PictureGalleryCard {
    private static final long serialVersionUID = 1L;
}
