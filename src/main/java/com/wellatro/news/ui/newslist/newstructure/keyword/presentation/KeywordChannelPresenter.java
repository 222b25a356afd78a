/*
 * Connects a keyword channel page to a keyword refresh presenter and listens for that presenter's
 * results. The constructor registers the instance as the result listener, so load results come
 * back through onDataLoaded and onLoadError. onDataLoaded passes the page's channel to the keyword
 * listener when both are present. Each refresh and load-more sends a new request copied from the
 * keyword data. create runs the store reset use case, and destroy runs the drain use case and then
 * releases the refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.FMContentPageResult;
import unnamed.FMContentRequest;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * The presenter of a keyword channel page: it loads the keyword's list and tells the page the
 * channel each successful first page comes with.
 */
public class KeywordChannelPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.RefreshResultListener<Card, FMContentPageResult> {

    /**
     * Told the channel of the keyword after each first page loads.
     */
    public interface KeywordListener {
        /**
         * Only ever called with a non-null channel; a result that carries no channel produces no
         * call.
         */
        void onUpdate(Channel channel);
    }

    private final KeywordData keywordData;
    private final KeywordRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /**
     * Null until setKeywordListener is called; onDataLoaded reads it when each result arrives, so
     * setting null stops the updates.
     */
    private KeywordListener keywordListener;
    private IKeywordChannelPresenter.ChannelView view;
    private NewsAdapter adapter;
    private ScrollableList listView;

    public KeywordChannelPresenter(KeywordData keywordData, KeywordRefreshPresenter refreshPresenter,
                                   StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase) {
        this.keywordData = keywordData;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        // The registration happens at construction, so it is already in place before any load this
        // class starts.
        refreshPresenter.setRefreshResultListener(this);
    }

    public void setKeywordListener(KeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    public void setView(IKeywordChannelPresenter.ChannelView view) {
        this.view = view;
    }

    public void setAdapter(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setEmptyViewPresenter(ScrollableList listView) {
        this.listView = listView;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(buildRequest());
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(buildRequest());
    }

    private FMContentRequest buildRequest() {
        FMContentRequest request = new FMContentRequest();
        // Each call reads the keyword data afresh. Because cType, actionSource, groupId and
        // groupFromId are mutable fields there, a change made after construction reaches the next
        // request. The keyword becomes display, its id becomes wordId, its type becomes wordType
        // and cType becomes the content type.
        request.groupId = keywordData.groupId;
        request.groupFromId = keywordData.groupFromId;
        request.channelId = keywordData.channelId;
        request.display = keywordData.keyword;
        request.wordId = keywordData.keywordId;
        request.wordType = keywordData.keywordType;
        request.contentType = keywordData.cType;
        request.actionSource = keywordData.actionSource;
        return request;
    }

    @Override
    public void onDataLoaded(FMContentPageResult result) {
        // Both checks must pass. For example, a result whose channel is null, with a listener set,
        // makes no call, and a result with a channel but no listener is simply dropped.
        if (keywordListener != null && result.channel != null) {
            keywordListener.onUpdate(result.channel);
        }
    }

    @Override
    public void onLoadError(Throwable e) {
    }

    @Override
    public void create() {
        resetUseCase.execute(new UseCaseInput(), new CallbackObserver());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view is held by its interface type, so it can act as lifecycle owner only when it is
        // a support Fragment; any other view, or no view yet, gives null.
        return view instanceof Fragment ? (Fragment) view : null;
    }
}
