/*
 * Drives the popular channel's news list. It builds NewsListRequest objects from the channel data
 * and several global caches, then hands them to the PopularRefreshPresenter: refresh or load for
 * full requests, loadMore for paging. Sticky EventBus events and a deep-share doc id set pending
 * flags and ids, and resume turns these into a refresh once FloatingAdState reports ready.
 * Building a full request consumes the pending doc id, so the order of refresh calls decides which
 * request carries it. Scroll callbacks post scroll events, report a first scroll and scan once for
 * a visible feed ad, and a successful refresh restores the item's scroll position afterwards.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.refreshlayout.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityAdContext;
import unnamed.AdMessageEvent;
import unnamed.BackgroundExecutor;
import unnamed.BookShelfPrefs;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelEditFlags;
import unnamed.ChannelItem;
import unnamed.DeepShareController;
import unnamed.YouzuFeedAdManager;
import unnamed.FloatingAdState;
import unnamed.GlobalDataCache;
import unnamed.GlobalPrefs;
import unnamed.ImpressionReporter;
import unnamed.ListScrolledEvent;
import unnamed.ListenerStack;
import unnamed.NewsListRequest;
import unnamed.PopularChannelFragment;
import unnamed.PopularRefreshHeaderManager;
import unnamed.RefreshEvent;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;
import unnamed.UserActionReporter;

/**
 * Presenter class for popular channel.
 *
 */
public class PopularChannelPresenter extends BaseChannelPresenter<NewsListRequest> {
    /**
     * Told to update the refresh header after create and whenever the refresh state returns to
     * NONE.
     */
    private final PopularRefreshHeaderManager refreshCallback;
    /**
     * Set by a RefreshEvent and cleared by the next resume that finds the floating ad ready and no
     * deep-share doc id pending.
     */
    private boolean pendingRefresh;
    /**
     * Set by an AdMessageEvent; resume keeps it only while pendingChannelId is non-empty.
     */
    private boolean pendingNavigation;
    /**
     * Id from an AdMessageEvent, handed to the next built request and then cleared, unless a
     * deep-share doc id is pending and takes precedence.
     */
    private String pendingChannelId;
    /**
     * Read once in the constructor, so later changes to the flag do not reach this presenter's
     * requests.
     */
    private boolean interestEnabled;

    /**
     * Becomes true on the first qualifying scroll, so the feed-ad scan runs at most once per
     * presenter.
     */
    private boolean adFeedScanned;

    public PopularChannelPresenter(ChannelData channelData,
                                   CacheFlushUseCase cacheFlushUseCase,
                                   StoreResetUseCase storeResetUseCase,
                                   StoreDrainUseCase storeDrainUseCase,
                                   ImpressionReporter impressionReporter,
                                   PopularRefreshPresenter refreshPresenter,
                                   PopularRefreshHeaderManager callback) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter, refreshPresenter);
        this.refreshCallback = callback;
        interestEnabled = ChannelEditFlags.isInterestEnabled();
    }

    public void bindState(PopularChannelFragment state) {
        // The fragment must also implement ChannelView, otherwise this cast throws
        // ClassCastException.
        setView((IChannelPresenter.ChannelView) state);
    }

    /**
     * The subscription is sticky, so an event posted before this presenter registers is still
     * delivered on the main thread once it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof RefreshEvent) {
            pendingRefresh = true;
            // The RefreshEvent is not removed from the sticky store here, unlike the
            // AdMessageEvent below.
            ChannelEditFlags.saveRefreshData(((RefreshEvent) event).data);
        } else if (event instanceof AdMessageEvent) {
            pendingNavigation = true;
            pendingChannelId = ((AdMessageEvent) event).channelId;
            // Removing the sticky event keeps the same ad message from being delivered again on a
            // later registration.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void create() {
        super.create();
        refreshCallback.updateRefreshHeader();
    }

    @Override
    public void resume() {
        super.resume();
        // Drops the navigation flag when the event carried no id, so an AdMessageEvent with an
        // empty id never triggers a refresh.
        pendingNavigation = pendingNavigation && !StringUtils.isEmpty(pendingChannelId);
        // While the floating ad is not ready nothing runs, and the pending flags survive until a
        // later resume.
        if (FloatingAdState.getInstance().isReady()) {
            // A deep-share doc id wins over both flags and clears neither; the id itself is
            // consumed when the request is built. Only one flag is handled per resume, so with
            // both set the navigation refresh waits for the next resume.
            if (!StringUtils.isEmpty(DeepShareController.getInstance().getDocId())) {
                requestRefresh();
            } else if (pendingRefresh) {
                requestRefresh();
                pendingRefresh = false;
            } else if (pendingNavigation) {
                requestRefresh();
                pendingNavigation = false;
            }
        }
    }

    @Override
    public void requestRefresh() {
        // Each refresh through this method, including those started from resume, is skipped while
        // the floating ad is not ready.
        if (FloatingAdState.getInstance().isReady()) {
            super.requestRefresh();
        }
    }

    /**
     * Handles list scrolling.
     *
     * @param list     the scrolled list.
     * @param pos      first visible item's position.
     * @param lastPos  last visible item's position.
     */
    @Override
    public void onScrolled(ScrollableList list, int pos, int lastPos, int distance, int dt, int state) {

        checkAdFeedPosition(list, pos, lastPos);

        // Posted on every scroll callback while the first visible position is above 3, not only
        // once.
        if (pos > 3) {
            ListScrolledEvent event = new ListScrolledEvent();
            EventBus.getDefault().post(event);
        }
        // Sent only during a drag or fling, never while idle, and not again once the
        // BookShelfPrefs flag is set.
        if (state != RecyclerView.SCROLL_STATE_IDLE && !BookShelfPrefs.getInstance().hasScrollReported()) {
            BookShelfPrefs.getInstance().setScrollReported();
            new UserActionReporter.ActionBuilder(3279).setPage(17).send();
        }
    }

    /**
     * Checks once whether a feed ad view is among the visible items.
     * If none is, the pending floating ad is removed and the list data is updated.
     *
     * @param list      the scrolled list.
     * @param pos       first visible item's position.
     * @param lastPos   last visible item's position.
     */
    private void checkAdFeedPosition(ScrollableList list, int pos, int lastPos) {
        // The scan waits until lastPos exceeds 1. The flag is set first, so later scrolls skip the
        // scan whatever it finds.
        if (FloatingAdState.getInstance().isFeedCheckEnabled() && lastPos > 1 && !adFeedScanned) {
            adFeedScanned = true;
            boolean hasFeedAdInScreen = false;
            // The end bound is exclusive: with pos 0 and lastPos 4, positions 0 to 3 are checked
            // for the ad_feed_scale tag.
            for (int i = pos; i < lastPos; i++) {
                View scalableViewInScreen = ((RecyclerView) list).getLayoutManager().findViewByPosition(i);
                if (scalableViewInScreen.getTag(R.id.ad_feed_scale) != null) {
                    hasFeedAdInScreen = true;
                    break;
                }
            }

            // no feed ad on screen, drop the pending ad.
            if (!hasFeedAdInScreen && FloatingAdState.getInstance().getPendingAd() != null) {
                // The pending ad card is removed through the listener on top of ListenerStack, and
                // then updateData refreshes the shown list.
                ListenerStack.getInstance().peek().removeCard(FloatingAdState.getInstance().getPendingAd());
                refreshPresenter.updateData();
            }
            // Stored whether or not an ad was found, so FloatingAdState always holds the result of
            // this single scan.
            FloatingAdState.getInstance().setFeedAdInScreen(hasFeedAdInScreen);
        }
    }

    @Override
    protected void refreshContent() {
        // The refresh flag mirrors the pending-login state in GlobalDataCache.
        boolean refresh = false;
        if (GlobalDataCache.getInstance().isPendingLogin()) {
            refresh = true;
        } else {
            GlobalDataCache.getInstance().setPendingLogin(false);
        }
        // Unlike buildRequest, this request uses page size 0, no amazing comments and the current
        // location as extra.
        NewsListRequest request = NewsListRequest.builder(channelData)
                .setDeepData(registerCallbacks())
                .setRefresh(refresh)
                .setCollectionNum(releaseResources())
                .setDocIds(showNaviGuide())
                .setForceDocId(showPopupTips())
                .setExtra(GlobalDataCache.getInstance().getCurrentLocation())
                .setPushDocId(tryFinishLoad())
                .setPageSize(0)
                .setAmazingComments(false)
                .setEveryDay(interestEnabled)
                .build();
        refreshPresenter.refresh(request);
    }

    @Override
    protected void reloadContent() {
        // A reload is handled exactly like updateContent, including a new feed-ad load.
        updateContent();
    }

    @Override
    protected void loadMoreContent() {
        // buildRequest's second argument depends on the caller: 1 for updateContent and
        // onDataReady, 2 here and 3 in onAfterInit.
        refreshPresenter.refresh(buildRequest(false, 2));
    }

    @Override
    protected void onAfterInit() {
        refreshPresenter.refresh(buildRequest(false, 3));
    }

    @Override
    public void updateContent() {
        // The list view's context must be an Activity, because the ad context is built from it by
        // cast.
        ActivityAdContext adContext = new ActivityAdContext((Activity) listView.getView().getContext());
        // request feed ads for the current activity
        YouzuFeedAdManager.getInstance().loadAd(adContext);
        // Feed ads are requested before the list refresh starts.
        refreshPresenter.refresh(buildRequest(true, 1));
    }

    /**
     * Returns the pending deep-share or event doc id, clearing it once used.
     */
    private String registerCallbacks() {
        // Calling this consumes state: a one-shot deep-share id and the event id are cleared, so
        // only the first request built afterwards carries them. After an AdMessageEvent with id
        // "x", the first buildRequest carries "x" and the next carries null.
        String pushId = null;
        if (!StringUtils.isEmpty(DeepShareController.getInstance().getDocId())) {
            pushId = DeepShareController.getInstance().getDocId();
            if (DeepShareController.getInstance().isOneShot()) {
                DeepShareController.getInstance().setDocId((String)null);
            }
        } else if (!StringUtils.isEmpty(pendingChannelId)) {
            pushId = pendingChannelId;
            pendingChannelId = null;
        }
        return pushId;
    }

    private int releaseResources() {
        return GlobalDataCache.getInstance().getAccount().getCollectionNum();
    }

    private String showNaviGuide() {
        return BookShelfPrefs.getInstance().getDocIds();
    }

    private String showPopupTips() {
        return ChannelEditFlags.getForceDocId();
    }

    @Override
    public void pullUpContent() {
        // Paging reads no doc ids, so pending ids stay for the next full request.
        NewsListRequest request = NewsListRequest.builder(channelData)
                .setIsNew(noMoreFooter)
                .setEveryDay(interestEnabled)
                .build();
        refreshPresenter.loadMore(request);
    }

    @Override
    public void onDataReady() {
        // The initial data load goes through load, not refresh.
        refreshPresenter.load(buildRequest(false, 1));
    }

    private NewsListRequest buildRequest(boolean isAmazingComment, int pageSize) {
        // Each call re-reads the global caches and consumes the pending doc id through
        // registerCallbacks.
        return NewsListRequest.builder(channelData)
                .setDeepData(registerCallbacks())
                .setCollectionNum(releaseResources())
                .setDocIds(showNaviGuide())
                .setForceDocId(showPopupTips())
                .setPushDocId(tryFinishLoad())
                .setAmazingComments(isAmazingComment)
                .setIsNew(noMoreFooter)
                .setPageSize(pageSize)
                .setEveryDay(interestEnabled)
                .build();
    }

    @Override
    public void refreshList() {
        refreshPresenter.updateData();
    }

    private String tryFinishLoad() {
        // Reads the pendingText field directly and does not clear it.
        return GlobalDataCache.getInstance().pendingText;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onRefreshSuccess(final ChannelItem item) {
        super.onRefreshSuccess(item);
        GlobalPrefs.getInstance().setBestChannelRequestConfig(2);
        // The scroll restore runs later through BackgroundExecutor, so listView is checked again
        // when the task runs.
        BackgroundExecutor.schedule(listView.getView().getContext(), new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    // A position of 0 or less scrolls back to the top.
                    if (item.scrollPosition <= 0) {
                        listView.scrollToPosition(0);
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) listView).getLayoutManager();
                        // findViewByPosition returns null for a position that is not laid out, and
                        // in that case nothing is scrolled.
                        final View view = layoutManager.findViewByPosition(item.scrollPosition);
                        if (view != null) {
                            final int top = view.getTop();
                            // A top above 1 pixel scrolls the item up to the list's top edge; for
                            // example, top 120 gives scrollBy(0, 120).
                            if (top > 1) {
                                ((RecyclerView) listView).scrollBy(0, top);
                            } else {
                                // Otherwise the scroll waits for the next layout pass and uses the
                                // view's top at that moment. The listener removes itself, so it
                                // fires only once.
                                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ((RecyclerView) listView).scrollBy(0, view.getTop());
                                        // removeOnGlobalLayoutListener exists from API 16
                                        // (JELLY_BEAN); older versions need the deprecated
                                        // removeGlobalOnLayoutListener.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        } else {
                                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshStateChanged(RefreshState oldState, RefreshState newState) {
        super.onRefreshStateChanged(oldState, newState);
        // Returning to NONE updates the header again, matching the update in create.
        if (newState == RefreshState.NONE) {
            refreshCallback.updateRefreshHeader();
        }
    }
}
