package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.io.Serializable;

/**
 * What a vertical's navigation page shows: the interest whose entries it lists and their
 * template.
 */
public class VerticalNavigationData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String interestId;
    public FullContentNaviItem.TEMPLATE template;
}
