/*
 * Runs the comic favorites page. List loading goes to ComicFavoriteRefreshPresenter, and the first
 * page, refresh and load-more all reuse one CardRequest2. Alongside that it keeps an edit-mode
 * flag and a set of picked doc ids. switchEditMode is the only place picks are acted on: leaving
 * edit mode with picks asks the interactor to remove them, and the list reloads when that
 * succeeds. setView must run before switchEditMode, and interactor must be set before a removal is
 * sent.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AppContext2;
import unnamed.CallbackObserver;
import unnamed.CardRequest2;
import unnamed.ComicFavoriteFragment;
import unnamed.FavoriteDataSource;
import unnamed.FavoriteInteractor;
import unnamed.FavoriteRouter;
import unnamed.ToastUtil2;

/**
 * The presenter of the comic favorites page. In edit mode a tap picks a row instead of opening it;
 * leaving edit mode takes the picked comics out of the favorites.
 */
public class ComicFavoritePresenter implements IRefreshPagePresenter<ComicFavoriteWithHistoryBean> {
    /**
     * Set by ComicFavoritePresenterInjector after construction.
     */
    public FavoriteInteractor interactor;
    /**
     * Public and not final, so an injector can set them after construction.
     */
    public FavoriteDataSource dataSource;
    public FavoriteRouter router;

    private final ComicFavoriteRefreshPresenter refreshPresenter;
    /**
     * Created once and passed to every refresh and load-more call.
     */
    private final CardRequest2 request = new CardRequest2();
    /**
     * The fragment that switchEditMode tells to lock paging and redraw; also returned as the
     * lifecycle owner.
     */
    private ComicFavoriteFragment view;
    private boolean editMode;
    /**
     * A LinkedHashSet keeps ids in the order they were picked and drops repeats, so picking "a",
     * "b" and then "a" again keeps two ids.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public ComicFavoritePresenter(ComicFavoriteRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(ComicFavoriteFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<ComicFavoriteWithHistoryBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        // The first page and a pull-to-refresh both go through refresh with the same request.
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(request);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isSelected(String docId) {
        return selected.contains(docId);
    }

    /**
     * Unpicking an id that was never picked leaves the set unchanged.
     */
    public void setSelected(String docId, boolean isSelected) {
        if (isSelected) {
            selected.add(docId);
        } else {
            selected.remove(docId);
        }
    }

    /**
     * Turns edit mode on, or off after removing the picked comics; the list loads again once they
     * are removed.
     */
    public void switchEditMode() {
        // A removal is sent only when leaving edit mode with at least one pick. Entering edit
        // mode, or leaving it with nothing picked, only toggles the mode.
        if (editMode && !selected.isEmpty()) {
            interactor.removeFavorites(selected, new CallbackObserver<DislikeNewsBean>() {
                @Override
                public void onNext(DislikeNewsBean response) {
                    // After the server confirms, the list reloads so the removed comics drop out.
                    refreshList();
                }

                @Override
                public void onError(Throwable e) {
                    // The error text is shown through the application context, so this does not
                    // depend on the fragment still being attached.
                    ToastUtil2.show(AppContext2.getInstance(), e.getMessage());
                }
            });
        }
        // The flip runs on every call, whether or not a removal was sent, so the next edit session
        // starts with no picks.
        editMode = !editMode;
        selected.clear();
        // Passing the new mode locks pull-to-refresh and load-more while rows are being picked,
        // and unlocks them when editing ends.
        view.setPullAndLoadLocked(editMode);
        // Rows are redrawn so they match the new mode and the cleared picks.
        view.notifyAdapterChanged();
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
        // The refresh presenter is released only here, so destroy must come last.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // This is null until setView has been called.
        return view;
    }
}
