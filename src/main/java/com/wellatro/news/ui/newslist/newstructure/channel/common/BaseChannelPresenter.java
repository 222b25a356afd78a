/*
 * Drives a channel's card list. A RefreshPresenter does the loading and calls back into this
 * class, which tracks which request is pending, runs the matching subclass hook and reports
 * exposure, stay time and user actions. requestRefresh, requestLoadMore, requestReload and
 * checkLoadMore each set a flag and call the same triggerRefresh. onRefreshFinished then reads
 * those flags to choose one hook. setView, setListView, setDataSource and setRefreshView must be
 * called before loading or lifecycle calls, because callbacks dereference view, listView and
 * dataSource. destroy unregisters from EventBus and disposes the use cases. channelData is shared
 * with subclasses, and a successful refresh may replace its channel.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdViewHelper;
import unnamed.BannerAdEvent;
import unnamed.CacheFlushUseCase;
import unnamed.CardStore2;
import unnamed.CacheRequestBase;
import unnamed.CallbackObserver;
import unnamed.CardBatch;
import unnamed.CardExposeReporter;
import unnamed.ChannelEvent;
import unnamed.ChannelItem;
import unnamed.ChannelReporter;
import unnamed.ChannelStickyEvent;
import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AppInfoManager;
import unnamed.BaseChannelRequest;
import unnamed.EventTracker;
import unnamed.FloatingAdManager;
import unnamed.FollowStateEvent;
import unnamed.ImpressionReporter;
import unnamed.LaunchConfigCache;
import unnamed.NewsAdapter;
import unnamed.PopupTipsEvent;
import unnamed.RefreshStateEvent;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;
import unnamed.UseCaseInput;
import unnamed.UserActionReporter;

public abstract class BaseChannelPresenter<Request extends BaseChannelRequest> implements IChannelPresenter,
        RefreshPresenter.RefreshListener<Card, ChannelItem>,
        RefreshPresenter.LoadListener<Card>,
        RefreshPresenter.StateListener,
        RefreshPresenter.LoadMoreListener<Card, ChannelItem>,
        RefreshPresenter.FinishListener,
        CardExposeReporter.TimeReportListener, ScrollableList.ScrollListener {
    /**
     * Null until setDataSource; isEmpty and reportVisibleItems dereference it.
     */
    protected NewsAdapter dataSource;
    protected ScrollableList listView;
    /**
     * When true and no request flag is set, the next onRefreshFinished runs onAfterInit and clears
     * it.
     */
    protected boolean initialLoad;
    /**
     * Set by onRefreshFinished: true when the finished load was requested through checkLoadMore.
     */
    protected boolean noMoreFooter;
    protected ChannelData channelData;
    protected RefreshPresenter<Card, Request, ChannelItem> refreshPresenter;
    /**
     * Provides the card store through getRepository and is flushed when another channel's follow
     * or sticky event arrives.
     */
    protected CacheFlushUseCase eventQueue;
    private final StoreResetUseCase loadQueue;
    private final StoreDrainUseCase reportQueue;
    private final ImpressionReporter exposureTracker;
    protected ChannelView view;
    /**
     * The list's refresh view, once the page hands it over; it shows the refresh header.
     */
    protected RefreshView<Card> refreshView;
    /**
     * Whether the list still gets the default refresh header (a channel may set its own).
     */
    protected boolean needDefaultHeader = true;
    /**
     * The three pending flags are each set by one request method. onRefreshFinished consumes only
     * one per finish, in the order refresh, load-more, reload; any others stay set for later
     * finishes.
     */
    private boolean refreshPending;
    private boolean reloadPending;
    private boolean loadMorePending;
    private boolean hasMore;
    /**
     * loadFailed and scrolledToEnd must both be true before tryFinishLoad calls onDataReady.
     */
    private boolean loadFailed;
    private boolean scrolledToEnd;
    /**
     * Set by checkLoadMore and cleared at the end of each onRefreshFinished; it selects the "no
     * more" tip.
     */
    private boolean footerRequested;
    /**
     * Null before the first state callback; checkLoadMore treats null the same as NONE.
     */
    private RefreshState refreshState;
    private UpdateListener updateListener;

    public BaseChannelPresenter(ChannelData channelData,
                                CacheFlushUseCase eventQueue,
                                StoreResetUseCase loadQueue, StoreDrainUseCase reportQueue,
                                ImpressionReporter exposureTracker,
                                RefreshPresenter<Card, Request, ChannelItem> refreshPresenter) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        this.eventQueue = eventQueue;
        this.loadQueue = loadQueue;
        this.reportQueue = reportQueue;
        this.exposureTracker = exposureTracker;

        // Listeners are set before EventBus registration. Registration needs the @Subscribe
        // methods below; EventBus rejects a subscriber class that has none.
        registerCallbacks();

        EventBus.getDefault().register(this);
    }

    private void registerCallbacks() {
        refreshPresenter.setStateListener((RefreshPresenter.StateListener) this);
        refreshPresenter.setLoadListener((RefreshPresenter.LoadListener) this);
        refreshPresenter.setFinishListener((RefreshPresenter.FinishListener) this);
        refreshPresenter.setLoadMoreListener((RefreshPresenter.LoadMoreListener<Card, ChannelItem>) this);
        refreshPresenter.setRefreshListener((RefreshPresenter.RefreshListener<Card, ChannelItem>) this);
    }

    public void setView(IChannelPresenter.ChannelView view) {
        this.view = view;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only a Fragment view serves as lifecycle owner; an activity view or a null view gives
        // null.
        return view instanceof Fragment ? (LifecycleOwner) view : null;
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        this.refreshView = view;
        refreshPresenter.attachView(view);
    }

    /**
     * Called after each refresh: picks the refresh header of the list. A channel that offers a
     * header of its own overrides this; the default header is set once.
     */
    public void checkHomeSetting() {
        applyDefaultHeader();
    }

    protected void applyDefaultHeader() {
        // Needs view set, since it reads view.context(). If refreshView is still null the flag
        // stays true, so the header is applied on a later refresh.
        if (needDefaultHeader && refreshView != null) {
            refreshView.setRefreshHeader(new ColorfulFrameRefreshHeader(view.context()));
            needDefaultHeader = false;
        }
    }

    @Override
    public void reload() {
        // Re-enables the exposure tracker, which destroy disables, before loading from a request
        // built from channelData.
        exposureTracker.enable();

        loadData();
    }

    @Override
    public void create() {
        // Runs the load-queue use case once per create; its result is ignored by the empty
        // CallbackObserver.
        loadQueue.execute(new UseCaseInput(), new CallbackObserver());
        EventTracker.report(view.context().getClass().getSimpleName());
    }

    @Override
    public void resume() {
        // Starts the timer with this as listener, so onTimeReport sends stay reports while
        // resumed. recordFullExposure reads channelData.channel, which must not be null.
        CardExposeReporter.getInstance().startTimeReport(this, this);
        CardExposeReporter.getInstance().recordFullExposure(getChannelIdentify(), getPageType(), getSourceType(),
                channelData.groupId, channelData.groupFromId,
                channelData.channel.id, channelData.channel.fromId, channelData.pushMeta);
    }

    @Override
    public void pause() {
        // Stops the timer first, so pause sends one final stay report and the timer adds no more.
        CardExposeReporter.getInstance().stopTimeReport(this);
        reportStay();
    }

    @Override
    public void destroy() {
        // Visible items are reported while the tracker is still enabled; disabling it first would
        // drop this report.
        if (view.isPageActive()) {
            reportVisibleItems();
        }
        exposureTracker.disable();

        LaunchConfigCache.clear(view.context());

        // Runs the report queue before releaseResources disposes it.
        reportQueue.execute(new UseCaseInput(), new CallbackObserver());
        EventBus.getDefault().unregister(this);

        updateListener = null;

        releaseResources();
        refreshPresenter.release();

        // Only unregisters if the earlier call left this still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void releaseResources() {
        // Each use case is disposed only if it is not disposed already.
        if (!loadQueue.isDisposed()) {
            loadQueue.dispose();
        }
        if (!reportQueue.isDisposed()) {
            reportQueue.dispose();
        }
        if (!eventQueue.isDisposed()) {
            eventQueue.dispose();
        }
    }

    @Override
    public void setListView(ScrollableList listView) {
        this.listView = listView;
        // Registers this as scroll listener, which feeds onScrolled and onScrollStateChanged.
        listView.addScrollListener(this);
    }

    @Override
    public void setDataSource(NewsAdapter dataSource) {
        this.dataSource = dataSource;
    }

    /** Loads the channel's first page again. */
    @Override
    public void refreshList() {
        requestRefresh();
    }

    /** The store of this list's cards, the one its card actions change. */
    @Override
    public CardStore2 getRepository() {
        return eventQueue.getFlusher();
    }

    @Override
    public void requestRefresh() {
        // All three request methods start the same refresh. Only the flag differs, and it decides
        // which hook onRefreshFinished runs.
        refreshPending = true;
        refreshPresenter.triggerRefresh();
    }

    @Override
    public void requestLoadMore() {
        loadMorePending = true;
        refreshPresenter.triggerRefresh();
    }

    @Override
    public void requestReload() {
        reloadPending = true;
        refreshPresenter.triggerRefresh();
    }

    @Override
    public void onRefreshFinished() {
        AppInfoManager.getInstance().updateChannelView(view);

        // Picks the tip before dispatch: a load started by checkLoadMore shows the "no more"
        // footer tip, and any other load shows the finished tip.
        if (footerRequested) {
            noMoreFooter = true;
            view.showTip(R.string.channel_read_history_footer_no_more_tip);
        } else {
            noMoreFooter = false;
            view.showTip(R.string.refresh_list_load_finished);
        }

        // Example: after requestLoadMore, only loadMorePending is set, so loadMoreContent runs,
        // the flag clears and no pull-down is reported. Only a finish with no flag and no initial
        // load counts as a pull-down.
        if (refreshPending) {
            refreshContent();
            refreshPending = false;
        } else if (loadMorePending) {
            loadMoreContent();
            loadMorePending = false;
        } else if (reloadPending) {
            reloadContent();
            reloadPending = false;
        } else if (initialLoad) {
            onAfterInit();
            initialLoad = false;
        } else {
            updateContent();
            reportPullDown();
        }

        footerRequested = false;

        Analytics.track((Context) null, "refreshNewsList");
        // Every finish path ends by reporting the visible items.
        reportVisibleItems();
    }

    @Override
    public void onLoadMoreFinished() {
        AppInfoManager.getInstance().updateChannelView(view);

        // Lets the subclass show the appended page before the pull-up report and the exposure
        // report.
        pullUpContent();
        reportPullUp();
        reportVisibleItems();
    }

    public void loadData() {
        // Builds a fresh cache request from the current channelData on each call, so a channel
        // replaced by a refresh is used.
        refreshPresenter.refreshWithRequest(CacheRequestBase.create(channelData));
    }

    protected void loadRequest(Request request) {
        refreshPresenter.refreshWithRequest(request);
    }

    /**
     * Empty by default; runs once, on the first plain finish while initialLoad is true.
     */
    protected void onAfterInit() {

    }

    protected abstract void reloadContent();

    protected abstract void refreshContent();

    protected abstract void loadMoreContent();

    public abstract void updateContent();

    public abstract void pullUpContent();

    @Override
    public abstract void onDataReady();

    public boolean isEmpty() {
        // Counts the adapter's items, so it needs setDataSource first.
        return dataSource.getCount() == 0;
    }

    @Override
    public boolean isPullEnabled() {
        return true;
    }

    @Override
    public void onScrollToEnd() {
        scrolledToEnd = true;
        // onDataReady fires only if a load error has also been recorded; otherwise only the scroll
        // flag is kept.
        tryFinishLoad();
    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onRefreshStateChanged(RefreshState oldState, final RefreshState newState) {
        refreshState = newState;
        // Only NONE and REFRESHING post a RefreshStateEvent, with false and true respectively;
        // other states are only recorded.
        if (newState == RefreshState.NONE) {
            EventBus.getDefault().post(new RefreshStateEvent(RefreshState.NONE, false));
        } else if (newState == RefreshState.REFRESHING) {
            // Guide and popup tips are skipped for a load-more and when the page is not in the
            // foreground.
            if (view.isInForeground() && !loadMorePending) {
                showNaviGuide();
                showPopupTips();
            }
            EventBus.getDefault().post(new RefreshStateEvent(RefreshState.REFRESHING, true));
        }
    }

    /**
     * for Navi guide page
     */
    private void showNaviGuide() {
        if (channelData.location == ChannelData.Location.NAVI) {
            // Saves the launch group only for a NAVI page in group g181 whose context is an
            // Activity.
            if ("g181".equals(channelData.groupFromId)) {
                if (view.context() instanceof Activity) {
                    LaunchConfigCache.saveLaunchGroup((Activity) view.context(), channelData.channel.id);
                }
            }
        }
    }

    /**
     * show popup tip notification
     */
    private void showPopupTips() {
        if (PopupTipsManager.getInstance().isTipsEnabled() && "g181".equals(channelData.groupFromId)
                && FloatingAdManager.getInstance().canShowFloating()) {
            // Posts the popup event only when tips are enabled, the group is g181, floating is
            // allowed and this channel was not shown today.
            if (!FloatingAdManager.isChannelShownToday(channelData.channel.id, channelData.groupId)) {
                EventBus.getDefault().post(new PopupTipsEvent());
            }
        }
    }

    @Override
    @CallSuper
    public void onLoaded(CardBatch<Card> batch) {
        hasMore = batch.hasMore;
        // Reports the list with refresh set to true, as onRefreshSuccess does.
        loadListView(listView, true);
    }

    @Override
    @CallSuper
    public void onLoadError(Throwable error) {
        loadFailed = true;
        tryFinishLoad();
    }

    private void tryFinishLoad() {
        if (scrolledToEnd && loadFailed) {
            onDataReady();

            // Cleared after onDataReady, so another load error is needed before it fires again.
            loadFailed = false;
        }
    }

    @Override
    @CallSuper
    public void onRefreshSuccess(ChannelItem data) {
        // A reset result starts another refresh straight away; the rest of this method still runs
        // for the current data.
        if (data.reset) {
            refreshPresenter.triggerRefresh();
        }
        // A result without a channel keeps the previous channel in channelData.
        if (data.channel != null) {
            channelData.channel = data.channel;
        }

        VideoManager.getInstance().onListUpdated();

        notifyUpdate(data);

        EventTracker.report(view.context().getClass().getSimpleName());
        // Counts a refresh only for source type 1 with a non-empty news list.
        if (getSourceType() == 1 && data != null && !data.newsList.isEmpty()) {
            AnalyticsTracker.reportCount(1);
        }
        loadListView(listView, true);
        // Runs last, so the header choice follows the data just loaded.
        checkHomeSetting();
    }

    @Override
    public void onRefreshError(Throwable error) {

    }

    @Override
    @CallSuper
    public void onLoadMoreSuccess(ChannelItem data) {
        // Since && binds tighter than ||, this reads (Fragment and resumed) or (AppCompatActivity
        // and visible to the user).
        if (view instanceof Fragment && ((Fragment) view).isResumed() ||
                view instanceof AppCompatActivity && view.isVisibleToUser()) {
            VideoManager.getInstance().onListUpdated();
        }

        notifyUpdate(data);

        EventTracker.report(view.context().getClass().getSimpleName());
    }

    private void notifyUpdate(ChannelItem data) {
        // Does nothing when no listener is set (destroy clears it) or when the result has no
        // channel.
        if (updateListener != null && data.channel != null) {
            updateListener.onUpdate(data.channel);
        }
    }

    @Override
    public void onLoadMoreError(Throwable error) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelEvent event) {
        if (event instanceof FollowStateEvent || event instanceof ChannelStickyEvent) {
            // Removes the sticky event so it is not delivered again to later subscribers.
            EventBus.getDefault().removeStickyEvent(event);

            // Flushes only for another channel's event, e.g. event channel "a" on a page for
            // channel "b".
            if (!StringUtils.isEqual(getEventId(event), channelData.channel.id)) {
                eventQueue.execute(UseCaseInput.create(), new CallbackObserver());
            }
        }
    }

    protected String getEventId(IBaseEvent event) {
        // Only follow-state and sticky channel events yield an id; any other event gives null.
        // Subclasses can override this.
        String id = null;

        if (event instanceof FollowStateEvent) {
            id = ((ChannelEvent) event).getChannelId();
        } else if (event instanceof ChannelStickyEvent) {
            id = ((ChannelEvent) event).getChannelId();
        }

        return id;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedAdEvent(IBaseAdEvent event) {
        if (event != null) {
            if (event instanceof BannerAdEvent) {
                // Only a BannerAdEvent is handled, and only when the list is itself a View.
                if (listView instanceof View) {
                    AdViewHelper.attach((View) listView, ((BannerAdEvent) event).ad);
                }
            }
        }
    }

    private void reportPullDown() {
        // Same payload as reportPullUp except the action id.
        new UserActionReporter.ActionBuilder(302)
                .setPage(17)
                .setActionId("refresh_pulldown")
                .setChannelFromId(channelData.channel.fromId)
                .setChannelId(channelData.channel.id)
                .setChannelName(channelData.channel.name)
                .setGroupId(channelData.groupId)
                .send();

    }

    private void reportPullUp() {
        new UserActionReporter.ActionBuilder(302)
                .setPage(17)
                .setActionId("refresh_pullup")
                .setChannelFromId(channelData.channel.fromId)
                .setChannelId(channelData.channel.id)
                .setChannelName(channelData.channel.name)
                .setGroupId(channelData.groupId)
                .send();

        // Tracks the same event that onRefreshFinished tracks after a refresh.
        Analytics.track((Context) null, "refreshNewsList");
    }

    @Override
    public void onScrollStateChanged(ScrollableList list, final int scrollState) {
        // A ListView at rest only reports the list. A RecyclerView at rest also reports channel
        // exposure. Any other list type is ignored.
        if (list instanceof ListView) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadListView(list, false);
            }
        } else if (list instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                loadListView(list, false);
                reportExposure();
            }
        }
    }

    protected void reportExposure() {
        // Reports exposure only for groups g181, g184 and the short-video group.
        if ("g181".equals(channelData.groupFromId)
                || "g184".equals(channelData.groupFromId)
                || Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
            ChannelReporter.report(channelData.channel.id, channelData.channel.fromId, getSourceType());
        }
    }

    @Override
    public void onScrolled(ScrollableList list, int firstVisibleItem,
                           final int visibleItemCount, int totalItemCount, int dx, int dy) {
        // Index of the last visible row, e.g. first 5 with 4 visible gives 8. The tracker keeps
        // the deepest index seen.
        final int lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        exposureTracker.recordMaxIndex(lastVisibleIndex);
    }

    @Override
    public void reportVisibleItems() {
        // Collects every adapter item, not just the visible ones; the tracker gets the last
        // visible position and the count to bound them.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < dataSource.getCount(); i++) {
            list.add(dataSource.getItem(i));
        }
        this.exposureTracker.reportImpressions(listView.getLastVisiblePos(), dataSource.getCount(), list);
    }

    @Override
    public void onTimeReport() {
        // Called by the timer started in resume.
        reportStay();
    }

    @Override
    public int getPageType() {
        // Fixed at 4 here; subclasses may override it.
        return 4;
    }

    @Override
    public int getSourceType() {
        // Only pages inside NavibarHomeActivity map groups g181, g184 and short video to 1, 2 and
        // 3. Any other group, or any other context, gives 7, so a g181 page elsewhere also gets 7.
        if (view.context() instanceof NavibarHomeActivity) {
            if ("g181".equals(channelData.groupFromId)) {
                return 1;
            } else if ("g184".equals(channelData.groupFromId)) {
                return 2;
            } else if (Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
                return 3;
            }
        }
        return 7;
    }

    private void reportStay() {
        // Skipped while the page is inactive, so a paused page sends no stay time.
        if (view.isPageActive()) {
            CardExposeReporter.getInstance().recordExposureWithPush(getChannelIdentify(), getPageType(), getSourceType(),
                    channelData.channel.id, channelData.channel.fromId, channelData.pushMeta);
        }
    }

    protected String getChannelIdentify() {
        // Key that ties every CardExposeReporter call to this channel and group.
        return channelData.getUniqueIdentify();
    }

    private void loadListView(ScrollableList list, boolean refresh) {
        CardExposeReporter.getInstance().reportList(view.context(), getChannelIdentify(), list, dataSource, refresh);
    }

    @Override
    public boolean checkLoadMore() {
        // Starts a load only while no refresh is running (state null or NONE). It returns whether
        // it did, and marks the load so its finish shows the "no more" tip.
        if (refreshState == null || refreshState == RefreshState.NONE) {
            footerRequested = true;
            refreshPresenter.triggerRefresh();
            return true;
        }
        return false;
    }
}
