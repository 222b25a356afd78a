package com.wellatro.news.ui.newsmain.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import java.util.ArrayList;
import java.util.List;

/**
 * A card the article page inserts itself: the Ximalaya albums related to the article.
 */
public class XimaRelatedFakeCard extends Card {
    private static final long serialVersionUID = 1L;

    public List<XiMaFMAlbumCard> contentList = new ArrayList<>();

    public XimaRelatedFakeCard() {
        cType = "fake_xima_related";
    }
}
