/*
 * Presents the favorite album list of My FM. One XimaFavoriteRequest, built in the field
 * initializer, goes to XimaFavoriteRefreshPresenter for both refresh and load-more. The dislike
 * and like use cases are public fields for the rows to use directly. destroy releases the refresh
 * presenter, and the fragment from setView is the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.XimaDislikeUseCase;
import unnamed.XimaFavoriteFragment;
import unnamed.XimaFavoriteLikeUseCase;
import unnamed.XimaFavoriteRequest;

/**
 * The presenter of the favorite album list (My FM). The list is loaded from its first page and
 * paged on; the dislike and like use cases serve the rows.
 */
public class XimaFavoritePresenter implements IRefreshPagePresenter<XiMaFavoriteBean> {
    private final XimaFavoriteRefreshPresenter refreshPresenter;
    /**
     * Public and final: injected through the constructor and read directly by callers rather than
     * through methods.
     */
    public final XimaDislikeUseCase dislikeUseCase;
    public final XimaFavoriteLikeUseCase likeUseCase;
    /**
     * Built once from an empty builder and shared by refresh and load-more.
     */
    private final XimaFavoriteRequest request = new XimaFavoriteRequest.Builder().build();
    private XimaFavoriteFragment view;

    public XimaFavoritePresenter(XimaFavoriteRefreshPresenter refreshPresenter, XimaDislikeUseCase dislikeUseCase,
                                 XimaFavoriteLikeUseCase likeUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.dislikeUseCase = dislikeUseCase;
        this.likeUseCase = likeUseCase;
    }

    public void setView(XimaFavoriteFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<XiMaFavoriteBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // loadFirstPage also lands here, using the shared request.
        refreshPresenter.refresh(request);
    }

    @Override
    public void loadMoreList() {
        // Sends the same request object as refresh; it is up to the refresh presenter to decide
        // which page it loads.
        refreshPresenter.loadMore(request);
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Only the refresh presenter is released; the use cases are left untouched.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setView is called.
        return view;
    }
}
