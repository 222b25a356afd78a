package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.News;

/**
 * An article shown in the Jike style; laid out like any feed article.
 */
public class NewsLikeJike extends News {
    private static final long serialVersionUID = 1L;
}
