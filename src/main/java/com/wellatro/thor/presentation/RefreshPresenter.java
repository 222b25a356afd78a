package com.wellatro.thor.presentation;

import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.domain.exception.IgnoreException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.CardBatch;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.CardResult;
import unnamed.InitialPageRequest;
import unnamed.ListResponse;
import unnamed.PagedLoadPresenter;

/**
 * Drives a refreshable list with up to five steps: the page the list already holds (shown
 * first), the first page, the next page, the cards updated in place, and the list re-read from
 * the repository. Each step runs its repository's observable on its schedulers through its
 * transformers; this presenter hands each result or error to the view and to the listeners set
 * on it. Any step may be null, and the calls that need it then do nothing.
 */
public class RefreshPresenter<Item, Request extends CardRequest2, Response> {
    private final PagedLoadPresenter<Item> cacheUseCase;
    private final BaseLoadPresenter<Item, Request, Response> refreshUseCase;
    private final BaseLoadPresenter<Item, Request, Response> loadMoreUseCase;
    private final BaseCardFeedPresenter updateUseCase;
    private final BaseLoadPresenter<Item, Request, Response> listUseCase;

    private RefreshView<Item> view;
    private Request lastRequest;
    private RefreshState state = RefreshState.NONE;
    private boolean released;

    private OnRefreshStartListener onRefreshStartListener;
    private OnRefreshCompleteListener<Item, Response> onRefreshCompleteListener;
    private OnLoadMoreCompleteListener<Item, Response> onLoadMoreCompleteListener;
    private OnUpdateCompleteListener<Item, Response> onUpdateCompleteListener;
    private OnRefreshListener<Item, Response> onRefreshListener;
    private OnLoadMoreListener<Item> onLoadMoreListener;
    private OnDataLoadListener<Item, Response> onDataLoadListener;
    private RefreshListener<Item, Response> refreshListener;
    private LoadMoreListener<Item, Response> loadMoreListener;
    private LoadListener<Item> loadListener;
    private StateListener stateListener;
    private FinishListener finishListener;
    private RefreshResultListener<Item, Response> refreshResultListener;
    private RefreshStateListener refreshStateListener;
    private RefreshCompleteListener refreshCompleteListener;
    private LoadMoreCompleteListener loadMoreCompleteListener;

    public RefreshPresenter(PagedLoadPresenter<Item> cacheUseCase,
                            BaseLoadPresenter<Item, Request, Response> refreshUseCase,
                            BaseLoadPresenter<Item, Request, Response> loadMoreUseCase,
                            BaseCardFeedPresenter updateUseCase,
                            BaseLoadPresenter<Item, Request, Response> listUseCase) {
        this.cacheUseCase = cacheUseCase;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.updateUseCase = updateUseCase;
        this.listUseCase = listUseCase;
    }

    /**
     * The view shows the results and reports its pulls and the end of its list back here.
     */
    public void setView(RefreshView<Item> view) {
        this.view = view;
        released = false;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    public void attachView(RefreshView<Item> view) {
        setView(view);
    }

    public void setRefreshView(RefreshView<Item> view) {
        setView(view);
    }

    public void bindView(RefreshView<Item> view) {
        setView(view);
    }

    /**
     * Loads the first page with the request; the view shows the refresh until the result or the
     * error arrives.
     */
    public void refresh(Request request) {
        if (refreshUseCase == null) {
            return;
        }
        lastRequest = request;
        startRefresh();
        refreshUseCase.execute(request, new StepObserver<Response>() {
            @Override
            public void onNext(Response response) {
                onRefreshSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                onRefreshError(e);
            }
        });
    }

    public void refreshData(Request request) {
        refresh(request);
    }

    public void refreshWithRequest(Request request) {
        refresh(request);
    }

    public void initialRefresh(Request request) {
        refresh(request);
    }

    public void reload(Request request) {
        refresh(request);
    }

    /**
     * Refreshes when the list is shown for the first time, not when it was shown before.
     */
    public void refreshOnDisplay(Request request) {
        if (lastRequest == null) {
            refresh(request);
        }
    }

    /**
     * Refreshes again with the last request, when there was one.
     */
    public void forceRefresh() {
        if (lastRequest != null) {
            refresh(lastRequest);
        }
    }

    /**
     * Shows the page the list already holds, before any refresh.
     */
    public void refresh(InitialPageRequest request) {
        if (cacheUseCase == null) {
            return;
        }
        cacheUseCase.execute(request, new StepObserver<CardBatch<Item>>() {
            @Override
            public void onNext(CardBatch<Item> batch) {
                if (view != null) {
                    view.onRefreshComplete(batch.cards, batch.hasMore);
                }
                if (loadListener != null) {
                    loadListener.onLoaded(batch);
                }
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMoreSuccess(batch);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadListener != null) {
                    loadListener.onLoadError(e);
                }
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMoreFail(e);
                }
            }
        });
    }

    public void refreshWithRequest(InitialPageRequest request) {
        refresh(request);
    }

    /**
     * Starts a refresh without a request (the user's pull, or the page asking for one): the list
     * shows the refresh and the finish listener is told, so the page starts the request it wants;
     * without one, the last request loads again.
     */
    public void triggerRefresh() {
        if (state == RefreshState.REFRESHING) {
            return;
        }
        startRefresh();
        if (finishListener != null) {
            finishListener.onRefreshFinished();
        } else if (lastRequest != null) {
            refresh(lastRequest);
        } else {
            finishRefresh();
        }
    }

    /**
     * The list reached its end: the finish listener starts the next page, or else the page after
     * the last request's.
     */
    public void triggerLoadMore() {
        if (finishListener != null) {
            finishListener.onLoadMoreFinished();
        } else if (lastRequest != null) {
            loadMore(lastRequest);
        } else if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * Reads the list again through the list step, or loads the first page when there is none.
     */
    public void load(Request request) {
        if (listUseCase == null) {
            refresh(request);
            return;
        }
        startRefresh();
        listUseCase.execute(request, new StepObserver<Response>() {
            @Override
            public void onNext(Response response) {
                onRefreshSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                onRefreshError(e);
            }
        });
    }

    public void loadMore(Request request) {
        if (loadMoreUseCase == null) {
            return;
        }
        loadMoreUseCase.execute(request, new StepObserver<Response>() {
            @Override
            public void onNext(Response response) {
                onLoadMoreSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                onLoadMoreError(e);
            }
        });
    }

    public void loadMoreData(Request request) {
        loadMore(request);
    }

    /**
     * Re-reads the list through the list step and shows it without a refresh.
     */
    public void update(Request request) {
        if (listUseCase == null) {
            return;
        }
        listUseCase.execute(request, new StepObserver<Response>() {
            @Override
            public void onNext(Response response) {
                if (view != null) {
                    view.onUpdateComplete(itemsOf(response));
                }
                if (onUpdateCompleteListener != null) {
                    onUpdateCompleteListener.onUpdateSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (onUpdateCompleteListener != null) {
                    onUpdateCompleteListener.onUpdateFail(e);
                }
            }
        });
    }

    /**
     * Shows the cards again after they changed in place (a removal, a like).
     */
    @SuppressWarnings("unchecked")
    public void updateData() {
        if (updateUseCase == null) {
            return;
        }
        updateUseCase.execute(null, new StepObserver<CardResult<com.wellatro.news.data.card.Card>>() {
            @Override
            public void onNext(CardResult<com.wellatro.news.data.card.Card> result) {
                if (view != null) {
                    view.onUpdateComplete((List<Item>) (List<?>) result.cards);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Nothing changed since the last emission: the list stays as shown.
            }
        });
    }

    /**
     * Ends the refresh shown now; its result, if it still comes, is dropped.
     */
    public void stopRefresh() {
        if (refreshUseCase != null) {
            refreshUseCase.dispose();
        }
        if (listUseCase != null) {
            listUseCase.dispose();
        }
        if (view != null) {
            view.finishRefresh();
        }
        finishRefresh();
    }

    /**
     * Drops every running step, leaving the presenter ready for a new request.
     */
    public void reset(Request request) {
        disposeAll();
        setState(RefreshState.NONE);
    }

    /**
     * Drops every running step and the view; nothing reaches the view afterwards.
     */
    public void release() {
        released = true;
        disposeAll();
        setState(RefreshState.NONE);
        view = null;
    }

    private void disposeAll() {
        if (cacheUseCase != null) {
            cacheUseCase.dispose();
        }
        if (refreshUseCase != null) {
            refreshUseCase.dispose();
        }
        if (loadMoreUseCase != null) {
            loadMoreUseCase.dispose();
        }
        if (updateUseCase != null) {
            updateUseCase.dispose();
        }
        if (listUseCase != null) {
            listUseCase.dispose();
        }
    }

    private void startRefresh() {
        setState(RefreshState.REFRESHING);
        if (view != null) {
            view.onRefreshStart();
        }
        if (onRefreshStartListener != null) {
            onRefreshStartListener.onRefreshStart();
        }
        if (refreshCallback() != null) {
            refreshCallback().setRefreshing(true);
        }
    }

    private void finishRefresh() {
        setState(RefreshState.NONE);
        if (refreshCallback() != null) {
            refreshCallback().setRefreshing(false);
        }
    }

    private RefreshCallback refreshCallback() {
        return onRefreshCompleteListener instanceof RefreshCallback ? (RefreshCallback) onRefreshCompleteListener : null;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (oldState == newState) {
            return;
        }
        if (stateListener != null) {
            stateListener.onRefreshStateChanged(oldState, newState);
        }
        if (refreshStateListener != null) {
            refreshStateListener.onRefreshStateChanged(oldState, newState);
        }
    }

    private void onRefreshSuccess(Response response) {
        if (released) {
            return;
        }
        if (view != null) {
            view.onRefreshComplete(itemsOf(response), hasMore(response));
        }
        if (onRefreshCompleteListener != null) {
            onRefreshCompleteListener.onRefreshSuccess(response);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshSuccess(response);
            onRefreshListener.onDataLoaded(response);
        }
        if (onDataLoadListener != null) {
            onDataLoadListener.onDataLoaded(response);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshSuccess(response);
        }
        if (refreshResultListener != null) {
            refreshResultListener.onDataLoaded(response);
        }
        if (refreshCompleteListener != null) {
            if (response instanceof CardListResult2) {
                refreshCompleteListener.onPageRefresh((CardListResult2) response);
            }
            refreshCompleteListener.onRefreshComplete();
        }
        finishRefresh();
    }

    private void onRefreshError(Throwable e) {
        if (released) {
            return;
        }
        // An ignorable error ends the refresh quietly: the list keeps what it shows.
        if (!(e instanceof IgnoreException)) {
            if (view != null) {
                view.onRefreshFail(e);
            }
            if (onRefreshCompleteListener != null) {
                onRefreshCompleteListener.onRefreshFail(e);
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefreshFail(e);
                onRefreshListener.onError(e);
            }
            if (onDataLoadListener != null) {
                onDataLoadListener.onError(e);
            }
            if (refreshListener != null) {
                refreshListener.onRefreshError(e);
            }
            if (refreshResultListener != null) {
                refreshResultListener.onLoadError(e);
            }
            if (refreshCompleteListener != null) {
                refreshCompleteListener.onError(e);
            }
        } else if (view != null) {
            view.finishRefresh();
        }
        finishRefresh();
    }

    private void onLoadMoreSuccess(Response response) {
        if (released) {
            return;
        }
        if (view != null) {
            view.onLoadMoreComplete(itemsOf(response), hasMore(response));
        }
        if (onLoadMoreCompleteListener != null) {
            onLoadMoreCompleteListener.onLoadMoreSuccess(response);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreSuccess(response);
        }
        if (loadMoreCompleteListener != null) {
            if (response instanceof CardListResult2) {
                loadMoreCompleteListener.onPageLoadMore((CardListResult2) response);
            }
            loadMoreCompleteListener.onLoadComplete();
        }
    }

    private void onLoadMoreError(Throwable e) {
        if (released) {
            return;
        }
        if (!(e instanceof IgnoreException)) {
            if (view != null) {
                view.onLoadMoreFail(e);
            }
            if (onLoadMoreCompleteListener != null) {
                onLoadMoreCompleteListener.onLoadMoreFail(e);
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMoreError(e);
            }
            if (loadMoreCompleteListener != null) {
                loadMoreCompleteListener.onLoadError(e);
            }
        } else if (view != null) {
            view.finishLoading();
        }
    }

    @SuppressWarnings("unchecked")
    private List<Item> itemsOf(Object response) {
        if (response instanceof ListResponse) {
            return ((ListResponse<Item>) response).cards;
        }
        return Collections.emptyList();
    }

    private boolean hasMore(Object response) {
        return response instanceof ListResponse && ((ListResponse<?>) response).hasMore;
    }

    /**
     * Shows this header above the list of the view.
     */
    public void setRefreshHeader(IRefreshHeaderPresenter.RefreshHeaderView header) {
        if (view != null) {
            view.setRefreshHeader(header);
        }
    }

    public void setOnRefreshStartListener(OnRefreshStartListener listener) {
        this.onRefreshStartListener = listener;
    }

    public void setOnRefreshCompleteListener(OnRefreshCompleteListener<Item, Response> listener) {
        this.onRefreshCompleteListener = listener;
    }

    public void setOnLoadMoreCompleteListener(OnLoadMoreCompleteListener<Item, Response> listener) {
        this.onLoadMoreCompleteListener = listener;
    }

    public void setOnUpdateCompleteListener(OnUpdateCompleteListener<Item, Response> listener) {
        this.onUpdateCompleteListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener<Item, Response> listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener<Item> listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnDataLoadListener(OnDataLoadListener<Item, Response> listener) {
        this.onDataLoadListener = listener;
    }

    public void setRefreshListener(RefreshListener<Item, Response> listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener<Item, Response> listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadListener(LoadListener<Item> listener) {
        this.loadListener = listener;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void setRefreshResultListener(RefreshResultListener<Item, Response> listener) {
        this.refreshResultListener = listener;
    }

    public void setRefreshStateListener(RefreshStateListener listener) {
        this.refreshStateListener = listener;
    }

    public void setRefreshCompleteListener(RefreshCompleteListener listener) {
        this.refreshCompleteListener = listener;
    }

    public void setLoadMoreCompleteListener(LoadMoreCompleteListener listener) {
        this.loadMoreCompleteListener = listener;
    }

    /**
     * An observer with nothing to do on subscribe or completion.
     */
    private abstract static class StepObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }
    }

    public interface OnRefreshStartListener {
        void onRefreshStart();
    }

    public interface OnRefreshCompleteListener<Item, Response> {
        void onRefreshSuccess(Response response);

        void onRefreshFail(Throwable e);
    }

    public interface OnLoadMoreCompleteListener<Item, Response> {
        void onLoadMoreSuccess(Response response);

        void onLoadMoreFail(Throwable e);
    }

    public interface OnUpdateCompleteListener<Item, Response> {
        void onUpdateSuccess(Response response);

        void onUpdateFail(Throwable e);
    }

    /**
     * Told of a refresh's result; a listener overrides the form it listens with.
     */
    public interface OnRefreshListener<Item, Response> {
        default void onRefreshSuccess(Response response) {
        }

        /** The list asks for its first page again. */
        default void onRefresh() {
        }

        /** The list asks for its next page. */
        default void onLoadMore() {
        }

        default void onRefreshFail(Throwable e) {
        }

        default void onDataLoaded(Response response) {
        }

        default void onError(Throwable e) {
        }
    }

    /**
     * Told of the page the list already holds.
     */
    public interface OnLoadMoreListener<Item> {
        void onLoadMoreSuccess(CardBatch<Item> result);

        void onLoadMoreFail(Throwable e);
    }

    public interface OnDataLoadListener<Item, Response> {
        void onDataLoaded(Response response);

        void onError(Throwable e);
    }

    public interface RefreshListener<Item, Response> {
        void onRefreshSuccess(Response response);

        void onRefreshError(Throwable e);
    }

    public interface LoadMoreListener<Item, Response> {
        void onLoadMoreSuccess(Response response);

        void onLoadMoreError(Throwable e);
    }

    /**
     * Told of the page the list already holds.
     */
    public interface LoadListener<Item> {
        void onLoaded(CardBatch<Item> batch);

        void onLoadError(Throwable e);
    }

    public interface StateListener {
        void onRefreshStateChanged(RefreshState oldState, RefreshState newState);
    }

    public interface RefreshStateListener {
        default void onRefreshStateChanged(RefreshState oldState, RefreshState newState) {
        }
    }

    /**
     * Told when the list asks for a refresh (a pull, or triggerRefresh) or for its next page (its
     * end was reached); the page starts the load it wants.
     */
    public interface FinishListener {
        void onRefreshFinished();

        void onLoadMoreFinished();
    }

    public interface RefreshResultListener<Item, Response> {
        void onDataLoaded(Response response);

        void onLoadError(Throwable e);
    }

    public interface RefreshCompleteListener {
        default void onRefreshComplete() {
        }

        /** The page a refresh brought, when it is a card list page. */
        default void onPageRefresh(CardListResult2 result) {
        }

        default void onError(Throwable e) {
        }
    }

    public interface LoadMoreCompleteListener {
        default void onLoadComplete() {
        }

        /** The page a load-more brought, when it is a card list page. */
        default void onPageLoadMore(CardListResult2 result) {
        }

        default void onLoadError(Throwable e) {
        }
    }

    /**
     * Shown the refresh while it runs.
     */
    public interface RefreshCallback {
        void setRefreshing(boolean refreshing);

        void setLoading(boolean loading);
    }
}
