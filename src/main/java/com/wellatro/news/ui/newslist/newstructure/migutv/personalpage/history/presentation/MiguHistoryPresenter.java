/*
 * Drives the watch-history page. Load, refresh and load-more calls go to
 * MiguHistoryRefreshPresenter with one ListQuery built from the type, and refresh results return
 * through the listeners registered in the constructor. A successful refresh fills allCards and
 * enables editing; a failure disables editing and shows an empty-history error. Deleting sends a
 * MiguHistoryEditRequest through historyEditUseCase with no confirmation step. On completion the
 * presenter leaves edit mode and asks the refresh presenter for an update.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CallbackObserver;
import unnamed.ListQuery;
import unnamed.MiguHistoryEditRequest;
import unnamed.MiguHistoryEditUseCase;
import unnamed.MiguPersonalFragment;
import unnamed.CardListResult2;

public class MiguHistoryPresenter extends MiguBasePresenter implements RefreshPresenter.OnRefreshCompleteListener<Card, CardListResult2<Card>> {
    /**
     * Public and assigned outside this class. It must be set before onDeleteClicked runs, or
     * execute throws a NullPointerException.
     */
    public MiguHistoryEditUseCase historyEditUseCase;
    private MiguHistoryRefreshPresenter refreshPresenter;
    private RefreshView refreshView;

    private ListQuery historyQuery;

    public MiguHistoryPresenter(MiguHistoryRefreshPresenter presenter, String type) {
        this.refreshPresenter = presenter;
        this.historyQuery = new ListQuery(type);
        // Only the refresh and load-more listeners are registered here; no update listener is set.
        this.refreshPresenter.setOnLoadMoreCompleteListener((RefreshPresenter.OnLoadMoreCompleteListener) this);
        this.refreshPresenter.setOnRefreshCompleteListener((RefreshPresenter.OnRefreshCompleteListener) this);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void setRefreshView(RefreshView f) {
        refreshPresenter.setView(f);
        refreshView = f;
    }

    @Override
    public void release() {
        refreshPresenter.release();
    }

    @Override
    public void reset() {

    }

    @Override
    public void loadData() {
        refreshPresenter.load(historyQuery);
    }

    @Override
    public void handleLoadError(Throwable exception) {
        view.getAdapter().setData(Collections.emptyList(), false);
        // A null throwable is replaced with a NullDataException carrying the no-history tip, so
        // showError never receives null.
        if (exception == null) {
            exception = new NullDataException(view.getString(R.string.migu_no_history_tip));
        }
        refreshView.showError(exception);
        refreshView.finishLoading();
    }

    @Override
    public void refreshData() {
        refreshPresenter.refresh(historyQuery);
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMore(historyQuery);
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

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void onRefreshSuccess(CardListResult2<Card> result) {
        allCards.clear();
        allCards.addAll(result.itemList);
        editable = true;
        updateEditMode();
    }

    @Override
    public void onRefreshFail(Throwable e) {
        editable = false;
        updateEditMode();
        handleLoadError(e);
    }

    @Override
    public void onDeleteClicked() {
        List<Card> selectedItems = getSelectedCards();
        List<String> deletedItems = new ArrayList<>();
        MiguHistoryEditRequest editRequest;
        // The host fragment decides which kind of id is used. A MiguPersonalFragment deletes movie
        // cards by docid, and any other view deletes channel cards by their display action. The
        // request receives the negation of isMovie as its first argument.
        boolean isMovie = view instanceof MiguPersonalFragment;
        // Everything selected: clear the whole history instead of listing items
        if (selectedItems.size() == allCards.size()) {
            editRequest = new MiguHistoryEditRequest(!isMovie, true);
        } else {
            int selectedCount = selectedItems.size();
            for (int i = 0; i < selectedCount; i++) {
                if (isMovie) {
                    // Every selected card must match the page type, MiGuMovieCard or
                    // MiguChannelCard, or the cast throws a ClassCastException.
                    deletedItems.add(((MiGuMovieCard) selectedItems.get(i)).docid);
                } else {
                    deletedItems.add(((MiguChannelCard) selectedItems.get(i)).mDisplayInfo.action);
                }
            }
            editRequest = new MiguHistoryEditRequest(!isMovie, deletedItems);
        }

        historyEditUseCase.execute(editRequest, new CallbackObserver<Void>() {
            @Override
            public void onComplete() {
                // Edit mode is left only when the host is a MiguManagerActivity. The list then
                // reloads through update with the same query.
                if (view.getActivity() instanceof MiguManagerActivity) {
                    ((MiguManagerActivity) view.getActivity()).setIsInEditMode(false);
                }
                refreshPresenter.update(historyQuery);
            }
        });
    }
}
