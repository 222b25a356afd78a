/*
 * Shared base for list presenters that keeps every loaded card in allCards and the user's
 * selection in selectedCards. It mirrors that selection onto MiguManagerActivity's delete and
 * select-all controls. The activity calls setLoading when edit mode turns on or off and
 * setRefreshing for select all or none, and each change ends in refreshView, which asks the
 * attached fragment to redraw. setView must run first, because the selection methods call
 * view.getActivity() without a null check.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListFragment;
import unnamed.CardListResult2;
import unnamed.MiguPersonalFragment;
import unnamed.MiguTVPageFragment;
import unnamed.RefreshContract;

public abstract class MiguBasePresenter implements IRefreshPagePresenter, RefreshPresenter.RefreshCallback, RefreshContract.Callback2<Card>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, CardListResult2<Card>> {
    public BaseListFragment view;
    public boolean refreshing;

    protected boolean editable;
    private List<Card> selectedCards = new ArrayList<>();
    protected List<Card> allCards = new ArrayList<>();

    public void setView(BaseListFragment view) {
        this.view = view;
    }

    public List<Card> getSelectedCards() {
        return selectedCards;
    }

    @Override
    public void setLoading(boolean refreshing) {
        this.refreshing = refreshing;
        // Turning this off, as the activity does when it leaves edit mode, drops the whole
        // selection.
        if (!this.refreshing) {
            selectedCards.clear();
        }
        refreshView();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Replaces rather than merges: true copies every card, so 5 loaded cards give 5 selected,
        // and false leaves the selection empty. The select-all icon is not touched here because
        // the activity has already set it.
        selectedCards.clear();
        if (isRefreshing) {
            selectedCards.addAll(getAllCards());
        }
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setIsDeletable(!selectedCards.isEmpty());
        }
        refreshView();
    }

    public List<Card> getAllCards() {
        return allCards;
    }

    public void setCardSelected(Card card, boolean isSelected) {
        // The contains check stops duplicates, which keeps the size comparison below exact: 3 of 3
        // selected turns select-all on, and removing one turns it off.
        if (isSelected && !selectedCards.contains(card)) {
            selectedCards.add(card);
        } else if (!isSelected) {
            selectedCards.remove(card);
        }
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setIsDeletable(!selectedCards.isEmpty());
            ((MiguManagerActivity) view.getActivity()).setIsSelectAll(selectedCards.size() == getAllCards().size());
        }
        refreshView();
    }

    /**
     * Any other view type gets no redraw.
     */
    protected void refreshView() {
        if (view instanceof MiguTVPageFragment) {
            ((MiguTVPageFragment) view).refreshAdapter();
        } else if (view instanceof MiguPersonalFragment) {
            ((MiguPersonalFragment) view).refreshAdapter();
        }
    }

    public void updateEditMode() {
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setEditModeEnabled(editable);
        }
    }

    public abstract void initialize();

    public abstract void release();

    public abstract void reset();

    public abstract void loadData();

    /** The page's first load, when it first shows, asks the repository (refreshData). */
    @Override
    public void loadFirstPage() {
        refreshData();
    }

    public abstract void handleLoadError(Throwable e);

    /** A further page of the list: its cards join the others. */
    @Override
    public void onLoadMoreSuccess(CardListResult2<Card> result) {
        // Appends without refreshing the view or changing the selection.
        allCards.addAll(result.itemList);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
        handleLoadError(e);
    }
}
