/*
 * Drives one talk's card feed for TalkFeedFragment. It registers itself as every listener of a
 * TalkFeedRefreshPresenter and sends it one TalkFeedRequest, built from the talk id, for refresh,
 * load-more and update calls. Refresh and load-more results pass their TalkInfo to a
 * TalkInfoListener. Card exposure goes to CardExposeReporter under the talk id on resume, pause,
 * timer ticks, refresh success and scroll stops. scrollToPosition records a pending target that
 * the next update result consumes.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.CardExposeReporter;
import unnamed.CardHistoryManager;
import unnamed.CommonBusinessModule;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.TalkFeedFragment;
import unnamed.TalkFeedRequest;
import unnamed.TalkFeedResult;
import unnamed.UseCaseInput;

public class TalkFeedPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnUpdateCompleteListener<Card, TalkFeedResult>, RefreshPresenter.OnLoadMoreCompleteListener<Card, TalkFeedResult>,
        RefreshPresenter.OnRefreshStartListener, RefreshPresenter.OnRefreshCompleteListener<Card, TalkFeedResult>,
        CardExposeReporter.TimeReportListener, ScrollableList.ScrollListener {
    /**
     * Built once from the talk id and reused for every refresh, load-more and update call.
     */
    private final TalkFeedRequest request;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /* package */ TalkFeedRefreshPresenter refreshPresenter;
    private TalkFeedFragment fragment;
    private int talkId;
    private TalkInfoListener listener;
    private ScrollableList listView;
    private NewsAdapter adapter;

    /**
     * -1 means no target; scrollToPosition sets this together with pendingScroll, and both update
     * callbacks clear them.
     */
    private int pendingPosition = -1;
    private boolean pendingScroll;

    private int scrollOffset = 0;

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Ignored for -1 or before setListView. Otherwise it fetches an update instead of scrolling at
     * once, and onUpdateSuccess scrolls once the data is in.
     */
    public void scrollToPosition(int pendingPosition) {
        if (pendingPosition == -1 || listView == null) {
            return;
        }
        pendingScroll = true;
        this.pendingPosition = pendingPosition;
        requestFeed();
    }

    public TalkFeedPresenter(TalkFeedRefreshPresenter presenter,
                             int talkId,
                             StoreResetUseCase resetUseCase,
                             StoreDrainUseCase drainUseCase) {
        this.refreshPresenter = presenter;
        // Raw listener casts let this one object take all four callbacks.
        this.refreshPresenter.setOnRefreshStartListener((RefreshPresenter.OnRefreshStartListener) this);
        this.refreshPresenter.setOnRefreshCompleteListener((RefreshPresenter.OnRefreshCompleteListener) this);
        this.refreshPresenter.setOnLoadMoreCompleteListener((RefreshPresenter.OnLoadMoreCompleteListener) this);
        this.refreshPresenter.setOnUpdateCompleteListener((RefreshPresenter.OnUpdateCompleteListener) this);
        request = new TalkFeedRequest(talkId);
        this.talkId = talkId;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
    }

    public void setFragment(TalkFeedFragment talkFeedFragment) {
        fragment = talkFeedFragment;
    }

    public void setListener(TalkInfoListener listener) {
        this.listener = listener;
    }

    public void setListView(ScrollableList listView) {
        this.listView = listView;
        this.listView.addScrollListener(this);
    }

    public void setAdapter(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    public void refresh() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void stopRefresh() {
        refreshPresenter.stopRefresh();
    }

    @Override
    public void clearData() {
    }

    @Override
    public void refreshData() {
        refreshPresenter.refresh(request);
    }

    private void requestFeed() {
        refreshPresenter.update(request);
    }

    /**
     * Sets the history page size to getEndIndex (10) and runs the reset use case before the first
     * refresh.
     */
    @Override
    public void create() {
        CardHistoryManager.getInstance().setPageSize(getEndIndex());
        resetUseCase.execute(UseCaseInput.empty(), new CallbackObserver<>());
        // The page does not refresh on its own when shown (needAutoRefresh): its first page loads here.
        refreshPresenter.refresh(request);
    }

    /**
     * Starts periodic time reports, which arrive in onTimeReport, and records full exposure of the
     * 4 to 10 range under the talk id, passing the id for both id arguments.
     */
    @Override
    public void resume() {
        CardExposeReporter.getInstance().startTimeReport(this, this);
        CardExposeReporter.getInstance().recordFullExposure(
                getReportKey(), getStartIndex(), getEndIndex(),
                CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId,
                String.valueOf(talkId), String.valueOf(talkId), null);
    }

    /**
     * Stops the timer, then sends the page range one last time.
     */
    @Override
    public void pause() {
        CardExposeReporter.getInstance().stopTimeReport(this);
        updateReport();
    }

    /**
     * The drain here pairs with the reset in create, bracketing the page's lifetime.
     */
    @Override
    public void destroy() {
        refreshPresenter.release();
        drainUseCase.execute(UseCaseInput.empty(), new CallbackObserver<>());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void onRefreshStart() {
        // ignore
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMore(request);
    }

    /**
     * Needs fragment and listView set: it schedules the fragment's video check and reports list
     * exposure with auto true.
     */
    @Override
    public void onRefreshSuccess(TalkFeedResult talkFeedResult) {
        if (listener != null) {
            listener.onTalkInfo(talkFeedResult.getTalkInfo());
        }
        fragment.scheduleVideoCheck();
        reportListExposure(listView, true);
    }

    @Override
    public void onRefreshFail(Throwable e) {
    }

    @Override
    public void onLoadMoreSuccess(TalkFeedResult talkFeedResult) {
        if (listener != null) {
            listener.onTalkInfo(talkFeedResult.getTalkInfo());
        }
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
    }

    public interface TalkInfoListener {
        void onTalkInfo(TalkInfo info);
    }

    @Override
    public void onTimeReport() {
        updateReport();
    }

    /**
     * With getEndIndex, fixes the range sent in every page-range and full-exposure report;
     * getEndIndex also sets the history page size.
     */
    public int getStartIndex() {
        return 4;
    }

    public int getEndIndex() {
        return 10;
    }

    public void updateReport() {
        CardExposeReporter.getInstance().updatePageRange(getReportKey(),
                getStartIndex(), getEndIndex());
    }

    protected String getReportKey() {
        return String.valueOf(talkId);
    }

    /** The talk id, which the fragment's report element takes as its page, as the reports do. */
    public int getDataSource() {
        return talkId;
    }

    /** Talk lists have no refresh type of their own: the report element's default, 0. */
    public int getRefreshType() {
        return 0;
    }

    /**
     * auto is true for the report after a refresh and false for reports after scrolling stops.
     */
    private void reportListExposure(ScrollableList list, boolean auto) {
        CardExposeReporter.getInstance().reportList(fragment.getContext(), TalkFeedPresenter.this.getReportKey(), list, adapter, auto);
    }

    /**
     * ListView and RecyclerView define separate idle constants, so each is checked against its
     * own; other ScrollableList types never report here.
     */
    @Override
    public void onScrollStateChanged(ScrollableList listView, int scrollState) {
        // report when scroll stopped
        if (listView instanceof ListView) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                reportListExposure(listView, false);
            }
        } else if (listView instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                reportListExposure(listView, false);
            }
        }
    }

    @Override
    public void onScrolled(ScrollableList listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
        // ignore
    }

    /**
     * Only a pending scroll is handled: it smooth-scrolls to the target, raises a negative
     * scrollOffset to 0 (-12 becomes 0), reports the range from scrollOffset to the target, then
     * clears the pending state so later updates do not scroll.
     */
    @Override
    public void onUpdateSuccess(TalkFeedResult result) {
        if (pendingScroll) {
            if (pendingPosition != -1) {
                listView.smoothScrollToPosition(pendingPosition);
            }
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            CardExposeReporter.getInstance().reportRange(fragment.getContext(), getReportKey(), listView, adapter, scrollOffset, pendingPosition, false);
            pendingPosition = -1;
            pendingScroll = false;
        }
    }

    /**
     * A failed update drops the pending target, so a later update does not scroll to a stale
     * position.
     */
    @Override
    public void onUpdateFail(Throwable throwable) {
        if (pendingScroll) {
            pendingScroll = false;
            pendingPosition = -1;
        }
    }
}
