package com.wellatro.news.ui.yidianhao.feed.data;

import com.wellatro.news.data.card.News;

/**
 * An article of a we-media (Yidianhao) account's feed; shown like any feed article.
 */
public class WeMediaNews extends News {
    private static final long serialVersionUID = 1L;
}
