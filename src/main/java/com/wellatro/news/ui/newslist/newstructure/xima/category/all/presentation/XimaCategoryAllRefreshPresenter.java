package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CategoryListPresenter;
import unnamed.CategoryPage;
import unnamed.CategoryRecyclerPresenter;
import unnamed.CategoryRequest;

/**
 * Drives the audio category list: the whole list comes with the first load; a further load
 * shows the list already held.
 */
public class XimaCategoryAllRefreshPresenter extends RefreshPresenter<XiMaFMCategoryCard, CategoryRequest, CategoryPage> {

    public XimaCategoryAllRefreshPresenter(CategoryRecyclerPresenter refreshPresenter, CategoryListPresenter loadMorePresenter) {
        super(null, refreshPresenter, loadMorePresenter, null, null);
    }
}
