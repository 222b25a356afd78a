/*
 * Links a Migu TV channel list fragment to a refresh presenter that loads pages of channel cards.
 * The constructor registers this class as the refresh presenter's state, completion and load-more
 * listener. Refresh and load-more results are cast to ChannelCardList and passed to the fragment.
 * Queries are built from the public channelData and classify fields plus a keyword taken from
 * category selection events. The EventBus subscription starts in create and ends in destroy, which
 * also releases the refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardListResult2;
import unnamed.ChannelCardList;
import unnamed.LoadErrorEvent;
import unnamed.MiguTvChannelListFragment;
import unnamed.MovieCategorySelectedEvent;
import unnamed.SearchListData;

public class MiguTvChannelListPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.RefreshCompleteListener,
        RefreshPresenter.LoadMoreCompleteListener, RefreshPresenter.RefreshStateListener {

    private MiguTvChannelListFragment view;
    private final MiguTvChannelListRefreshPresenter refreshPresenter;
    public ChannelData channelData;
    public MiguClassify classify;
    /**
     * Null until a MovieCategorySelectedEvent arrives; later refreshes and load-mores keep the
     * most recent keyword.
     */
    private String filterKeyword;

    public MiguTvChannelListPresenter(MiguTvChannelListRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // All three listener roles point back to this presenter, so the refresh presenter's
        // callbacks reach the methods below.
        refreshPresenter.setRefreshStateListener((RefreshPresenter.RefreshStateListener) this);
        refreshPresenter.setRefreshCompleteListener((RefreshPresenter.RefreshCompleteListener) this);
        refreshPresenter.setLoadMoreCompleteListener((RefreshPresenter.LoadMoreCompleteListener) this);
    }

    public void setView(MiguTvChannelListFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        refreshPresenter.setRefreshView(view);
    }

    @Override
    public void loadFirstPage() {
        // setView must be called first; the first load is skipped while the fragment's refresh
        // layout already shows a refresh, and it passes no query, unlike refreshList.
        if (!this.view.refreshLayout.isRefreshing()) {
            refreshPresenter.initialRefresh((SearchListData) null);
        }
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void refreshList() {
        // The query is built on each call, so it uses the current channelData, classify and
        // keyword.
        refreshPresenter.refreshData(buildQuery());
    }

    @Override
    public void onError(Throwable error) {
        // The fragment is told only when it is set, but the LoadErrorEvent is posted to EventBus
        // in every case.
        if (view != null) {
            view.onRefreshFailed();
        }
        EventBus.getDefault().post(new LoadErrorEvent(error));
    }

    /**
     * Called for load-more results; it hands the list to the fragment's onRefreshResult in the
     * same way as forwardRequest.
     */
    public void forwardEvent(ChannelCardList result) {
        view.onRefreshResult(result);
    }

    @Override
    public void onLoadError(Throwable throwable) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMoreData(buildQuery());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only category selection events are handled; they store the keyword and start a fresh
        // refresh with it.
        if (event instanceof MovieCategorySelectedEvent) {
            filterKeyword = ((MovieCategorySelectedEvent) event).keyword;
            refreshPresenter.refreshData(buildQuery());
        }
    }

    /**
     * channelData and classify are public fields that a caller sets; whatever they hold at call
     * time goes into the query.
     */
    private SearchListData buildQuery() {
        return SearchListData.newBuilder(channelData)
                .setFilterKeyword(filterKeyword)
                .setClassify(classify)
                .build();
    }

    @Override
    public void create() {
        // The check avoids registering twice when create runs again, since EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Unregisters from EventBus before releasing the refresh presenter.
        EventBus.getDefault().unregister(this);
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment serves as the lifecycle owner, so it is null until setView is called.
        return view;
    }

    public void forwardRequest(ChannelCardList result) {
        view.onRefreshResult(result);
    }

    @Override
    public void onPageRefresh(CardListResult2 result) {
        // The cast assumes the refresh presenter delivers ChannelCardList results.
        forwardRequest((ChannelCardList) result);
    }

    @Override
    public void onPageLoadMore(CardListResult2 result) {
        forwardEvent((ChannelCardList) result);
    }

}
