package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.CallbackObserver;
import unnamed.CardDetailPresenter;
import unnamed.CardListPresenter;
import unnamed.CardListResult;
import unnamed.CardPresenter;
import unnamed.CardRequest;
import unnamed.CardResult;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.GlobalDataCache;
import unnamed.ServiceCache;
import unnamed.UgcApi;
import unnamed.UgcListRequest;
import unnamed.UgcView;
import unnamed.UseCaseInput;

/**
 * The published-jokes page (UGCActivity): loads the first page of the user's jokes, pages on,
 * re-shows the list when its cards change in place, and keeps the page's edit mode.
 * <p>
 * The three sub-presenters all read the page's UgcRepository: the detail presenter its first page,
 * the list presenter the page after the ones it holds, the card presenter its in-place updates.
 * The two use cases count the page as a pending refresh from create to destroy, as the channel
 * presenters do.
 */
public class UGCPresenter implements IRefreshPagePresenter<Card> {
    private final StoreResetUseCase loadQueue;
    private final StoreDrainUseCase reportQueue;
    private final CardDetailPresenter firstPagePresenter;
    private final CardListPresenter nextPagePresenter;
    private final CardPresenter updatePresenter;
    private final LifecycleOwner lifecycleOwner;

    private UgcView view;
    private boolean editing;
    private boolean hasMore;
    private boolean loadingMore;
    private final List<UgcJokeCard> cards = new ArrayList<>();
    private boolean destroyed;

    public UGCPresenter(StoreResetUseCase loadQueue, StoreDrainUseCase reportQueue,
                        CardDetailPresenter firstPagePresenter, CardListPresenter nextPagePresenter,
                        CardPresenter updatePresenter, LifecycleOwner lifecycleOwner) {
        this.loadQueue = loadQueue;
        this.reportQueue = reportQueue;
        this.firstPagePresenter = firstPagePresenter;
        this.nextPagePresenter = nextPagePresenter;
        this.updatePresenter = updatePresenter;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void attachView(UgcView view) {
        this.view = view;
    }

    /**
     * Lets the view find its widgets; the activity sets the adapter right after.
     */
    public void init() {
        view.initView();
    }

    /**
     * Called by the activity after init and again by the lifecycle: the pending count and the
     * update subscription are taken only once.
     */
    private boolean created;

    @Override
    public void create() {
        if (created) {
            return;
        }
        created = true;
        loadQueue.execute(new UseCaseInput(), new CallbackObserver<>());
        updatePresenter.execute(new CardRequest(), new CallbackObserver<CardResult<Card>>() {
            @Override
            public void onNext(CardResult<Card> result) {
                showCards(result.cards, false);
            }
        });
    }

    /**
     * The first page, through the detail presenter built from the UgcRepository.
     */
    public void loadData() {
        view.showLoading();
        firstPagePresenter.loadFirstPage(jokesOfUser(), new PageObserver(false));
    }

    public boolean hasMore() {
        return hasMore && !loadingMore;
    }

    public void loadMore() {
        loadingMore = true;
        nextPagePresenter.execute(jokesOfUser(), new PageObserver(true));
    }

    @Override
    public void loadFirstPage() {
        loadData();
    }

    @Override
    public void loadMoreList() {
        if (hasMore()) {
            loadMore();
        }
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Switches between browsing and selecting; the view marks every card editable or not and
     * clears the selection.
     */
    public void toggleEditMode() {
        editing = !editing;
        if (editing) {
            view.showCancel();
            view.showButtomCannotDelete();
        } else {
            view.showEdit();
        }
    }

    /**
     * Deletes the selected jokes on the server; on success they leave the list.
     */
    public void deleteSelected() {
        final List<UgcJokeCard> selected = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (UgcJokeCard card : view.getJokeCardList()) {
            if (card.isEditAble() && card.isSelected()) {
                selected.add(card);
                ids.add(card.id);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        // A delete already asked for still reaches the server after the page closes; only its
        // answer is no longer shown.
        ServiceCache.create(UgcApi.class).deleteUgc(TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (destroyed) {
                        return;
                    }
                    if (answer.optInt("code", -1) != 0) {
                        view.onUGCDeleteFail();
                        return;
                    }
                    List<Card> remaining = new ArrayList<>(cards);
                    remaining.removeAll(selected);
                    // Edit mode ends first, so an emptied list shows no 管理 either.
                    view.onUGCDeleteSuccess();
                    showCards(remaining, false);
                }, e -> {
                    if (!destroyed) {
                        view.onUGCDeleteFail();
                    }
                });
    }

    /**
     * A card's selection changed: the delete button is live only while something is selected.
     */
    public void onSelectionChanged() {
        if (view.getLocalListState()) {
            view.showButtomCanDelete();
        } else {
            view.showButtomCannotDelete();
        }
    }

    @Override
    public void onPageEnter() {
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        reportQueue.execute(new UseCaseInput(), new CallbackObserver<>());
        firstPagePresenter.dispose();
        nextPagePresenter.dispose();
        updatePresenter.dispose();
        destroyed = true;
        if (!loadQueue.isDisposed()) {
            loadQueue.dispose();
        }
        if (!reportQueue.isDisposed()) {
            reportQueue.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Keeps the jokes among the cards; a next page is appended, anything else replaces the list.
     */
    private void showCards(List<Card> page, boolean append) {
        if (!append) {
            cards.clear();
        }
        for (Card card : page) {
            if (card instanceof UgcJokeCard) {
                UgcJokeCard joke = (UgcJokeCard) card;
                joke.setEditAble(editing);
                cards.add(joke);
            }
        }
        if (cards.isEmpty()) {
            view.showNono();
        } else {
            view.showUGCList(new ArrayList<>(cards));
        }
    }

    /** The signed-in user's published jokes (the list's cache is keyed by the user too). */
    private static UgcListRequest jokesOfUser() {
        String userId = String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
        return new UgcListRequest(userId, "joke", "ugc", "ugc_" + userId, "ugc");
    }

    private class PageObserver implements Observer<CardListResult<Card>> {
        private final boolean append;

        PageObserver(boolean append) {
            this.append = append;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(CardListResult<Card> result) {
            hasMore = result.hasMore;
            showCards(result.items, append);
        }

        @Override
        public void onError(Throwable e) {
            loadingMore = false;
            view.hideLoading();
            if (!append) {
                view.showError(e.getMessage() != null ? e.getMessage() : "");
            }
        }

        @Override
        public void onComplete() {
            loadingMore = false;
            view.hideLoading();
        }
    }
}
