/*
 * Hosts the article page: onCreate puts a NewsContentFragment into R.id.container, and most
 * callbacks (back, activity results, sharing, permissions, swipe-back, header actions) are
 * forwarded to it. The static launch helpers start the page through NewsIntentBuilder and begin
 * prefetching the article from the intent extras first. pageStartTime is reset in onNewIntent and
 * by logStartTime, which reports the time between loading steps. dispatchTouchEvent adds
 * swipe-to-leave gestures for two modes reported by the fragment, and these share the last-touch
 * and running-total fields. The remaining lifecycle overrides only wrap the base calls with NBS
 * monitoring hooks.
 */
package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;

import unnamed.ActionReporter;
import unnamed.ChannelData2;
import unnamed.DensityUtil;
import unnamed.EventParamsProvider;
import unnamed.LogUtils;
import unnamed.NewsContentFragment;
import unnamed.NewsDetailPrefetcher;
import unnamed.NewsIntentBuilder;
import unnamed.UserActionReporter;
import unnamed.PageActionListener;
import unnamed.PageStatsProvider;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.SwipeBackListener;
import unnamed.ContentBaseFragment;
import unnamed.WebCommentFragment;

@ActivityType(type = ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@NBSInstrumented
public class NewsActivity extends HipuBasedCommentActivity
        implements PageStatsProvider, EventParamsProvider, SwipeBackListener, PageActionListener {
    public static final String TAG_START_DURATION = "news_start_duration";
    /**
     * Converted to pixels once when the class loads; a gesture must travel 60 dp vertically or 100
     * dp horizontally before it closes the page.
     */
    private static final int verticalSwipeThreshold = DensityUtil.dipToPx(60.0f);
    private static final int horizontalSwipeThreshold = DensityUtil.dipToPx(100.0f);
    public NBSTraceUnit _nbs_trace;
    private NewsContentFragment newsFragment;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Distance travelled in the current gesture, summed from MOVE deltas and cleared on DOWN.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    /**
     * Set once a swipe has closed the page; nothing in this class clears it, so each activity
     * instance fires at most one swipe exit.
     */
    private boolean swipeBackTriggered;

    /**
     * Reports the time since pageStartTime and restarts the clock, so successive calls time
     * consecutive steps: with pageStartTime 1000 and now 1350 it logs 350, and the next call
     * counts from 1350. Does nothing for other activities or when pageStartTime is not positive.
     */
    public static void logStartTime(Activity activity, String tag) {
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            if (newsActivity.pageStartTime > 0) {
                long now = System.currentTimeMillis();
                int duration = (int) (now - newsActivity.pageStartTime);
                newsActivity.pageStartTime = now;
                LogUtils.logWarning(TAG_START_DURATION, tag + ": " + duration);
                new UserActionReporter.ActionBuilder(43)
                        .addContextString("type", tag)
                        .addContextInt("time", duration)
                        .send();
            }
        }
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void addOfflineEventParams(UserActionReporter.ActionBuilder builder) {
    }

    @Override
    public void addOnlineEventParams(ActionReporter builder) {
        // Every online event from this page carries this page name and the doc id of the inherited
        // card.
        builder.setPage("PageCommentZone");
        builder.setDocId(mCard.id);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the page start from a context that is not an Activity.
     */
    public static void outSideLaunchActivity(@Nullable Context context, String docId) {
        launch(new NewsIntentBuilder(context)
                .setDocId(docId)
                .setSourceType(11)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .applyExtras()
        );
    }

    public static void launch(NewsIntentBuilder builder) {
        if (builder != null) {
            // Prefetch runs before start(), so the article request can begin while the activity is
            // still being created; a null builder launches nothing.
            NewsDetailPrefetcher.getInstance().prefetchFromBundle(builder.getExtras());
            builder.start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The clock is reset before the base class handles the intent, so logStartTime measures
        // the new article from this point.
        pageStartTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        if (newsFragment != null) {
            newsFragment.handleIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, fragment setup included,
        // falls inside the trace that exitMethod ends.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // After a recreation the FragmentManager already holds the fragment under this tag, so it
        // is reused rather than duplicated; either way it gets the current intent's extras.
        newsFragment = (NewsContentFragment) getSupportFragmentManager().findFragmentByTag("NewsFragment");
        if (newsFragment == null) {
            newsFragment = NewsContentFragment.newInstance();
        }
        newsFragment.setArguments(getIntent().getExtras());
        // Replacing under the same tag keeps one fragment in the container, and
        // commitAllowingStateLoss avoids the exception a normal commit throws after state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, newsFragment, "NewsFragment")
                .commitAllowingStateLoss();
        NBSTraceEngine.exitMethod();
    }

    /**
     * The article fragment shows its own toolbar.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return false;
    }

    @Override
    public String getActionSrc() {
        return "uiNewsContentView";
    }

    @Override
    public int getPageEnumId() {
        return 34;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        newsFragment.onActionMode(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is allowed until the fragment exists, and after that only when the fragment
        // permits it.
        return newsFragment == null || newsFragment.canSwipeBack();
    }

    @Override
    protected boolean isArticlePage() {
        return true;
    }

    @Override
    protected int getRequestType() {
        int requestType = newsFragment.getRequestType();
        // The fragment's type is used unless it is negative, in which case the base class's type
        // is returned.
        return requestType < 0 ? super.getRequestType() : requestType;
    }

    public void fetchDocContent() {
        if (newsFragment != null) {
            newsFragment.loadNews();
        }
    }

    public boolean isFromPush() {
        return newsFragment != null && newsFragment.isPushSource();
    }

    public String getDocId() {
        return newsFragment == null ? null : newsFragment.getDocId();
    }

    @Override
    public void onBackPressed() {
        // While a fragment is present it alone handles back; the base back handling runs only
        // without one.
        if (newsFragment == null) {
            super.onBackPressed();
        } else {
            newsFragment.onSystemBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        newsFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onSendFinish(Intent result) {
        super.onSendFinish(result);
        newsFragment.handleNewIntent(result);
    }

    public void onLikeClicked(View view) {
        newsFragment.attachOverlay(view);
    }

    public void onCommentClicked(View view) {
        newsFragment.detachOverlay(view);
    }

    public void loadRecommendedVideo(ContentCard card, String sourceEnumId, String position) {
        newsFragment.pushToContent(card, sourceEnumId, position);
    }

    @Override
    public void onRefresh(View view) {
        newsFragment.restartActivity();
    }

    @Override
    public void onShareClicked(View v, Object actionTriggerdInfo) {
        // The base share runs only when the fragment's check does not block it for the triggering
        // action.
        if (!newsFragment.checkReviewBlocked(actionTriggerdInfo)) {
            super.onShareClicked(v, actionTriggerdInfo);
        }
    }

    public void setHeader(String enumid, String docId, String url) {
        if (!isFinishing()) {
            newsFragment.sendAction(enumid, docId, url);
        }
    }

    public void setHeader(ChannelData2 data) {
        if (!isFinishing()) {
            newsFragment.sendCommentAction(data);
        }
    }

    public PushMeta getPushMeta() {
        return newsFragment.getPushMeta();
    }

    @Override
    protected boolean isCommentEnabled() {
        return true;
    }

    public boolean contextMenuFavourite(String dynamicInfo) {
        return newsFragment.handleKey(dynamicInfo);
    }

    /**
     * This handler and the denied handler are matched to the permission request by the same
     * request code; the stored callback, if any, receives the result.
     */
    @PermissionGranted(requestCode = 57350)
    public void onRequestPermissionSuccess() {
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(true);
        }
    }

    @PermissionDenied(requestCode = 57350)
    public void onRequestPermissionFailed() {
        permissionDeniedDialog.show();
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(false);
        }
    }

    @Override
    public void onSwipeBack() {
        if (newsFragment != null) {
            newsFragment.onSwipeLeft();
        }
    }

    public ContentBaseFragment getContentFragment() {
        return newsFragment.contentFragment;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.NEWS_ACTIVITY.getPosition();
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    // Leaves the page on a long horizontal swipe, or on a long vertical swipe past the end of the content.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // Mode B: events always reach the children first, and a mostly horizontal drag longer than
        // 100 dp then closes the page through onBack("swipe_left").
        if (newsFragment.isSilentExperimentB()) {
            intercept = super.dispatchTouchEvent(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float x = ev.getX();
                float y = ev.getY();
                totalDeltaX += x - lastTouchX;
                totalDeltaY += y - lastTouchY;
                // Both totals are signed and compared as they are: at density 1, a drag of +120 px
                // in x and +30 px in y passes 120 > 100 and 120 > 30 and closes the page.
                // Returning false here also skips the last-touch update below.
                if (totalDeltaX > horizontalSwipeThreshold && !swipeBackTriggered && totalDeltaX > totalDeltaY) {
                    newsFragment.onBack("swipe_left");
                    swipeBackTriggered = true;
                    return false;
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // DOWN starts a new gesture; lastTouch is set from it below, so the first MOVE
                // delta is measured from the press point.
                totalDeltaX = 0;
                totalDeltaY = 0;
            }
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
        } else if (newsFragment.isSilentExperimentA()) {
            if (newsFragment.contentFragment instanceof WebCommentFragment) {
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    WebCommentFragment commentFragment = (WebCommentFragment) newsFragment.contentFragment;
                    float deltaY = ev.getY() - lastTouchY;
                    // A downward finger move counts only once the web view is at its top; while it
                    // can still scroll up, the total is cleared, so only pull past the top edge
                    // adds up.
                    if (deltaY > 0) {
                        if (commentFragment.getContentWebView().canScrollVertically(-1)) {
                            totalDeltaY = 0;
                        } else {
                            totalDeltaY += deltaY;
                        }
                    } else if (!commentFragment.getContentWebView().canScrollVertically(1)
                            && !commentFragment.getNewsContentView().canScrollVertically(1)) {
                        if (commentFragment.getNewsContentView().getRecyclerView().canScrollVertically(1)) {
                            totalDeltaY = 0;
                        } else {
                            totalDeltaY += deltaY;
                        }
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    totalDeltaY = 0;
                }
                // totalDeltaY is reset on DOWN here, so edge travel from separate gestures
                // does not add up.
                lastTouchY = ev.getY();
                // Below 60 dp of edge travel the event is dispatched normally. Past it the event
                // is withheld from the children, and on the first crossing the sign picks the
                // exit: with 25 px per MOVE at density 1, a pull at the top reaches 75 px on the
                // third move and triggers swipe_top.
                if (Math.abs(totalDeltaY) < verticalSwipeThreshold) {
                    intercept = super.dispatchTouchEvent(ev);
                } else {
                    if (!swipeBackTriggered) {
                        if (totalDeltaY > 0) {
                            newsFragment.onBack("swipe_top");
                        } else {
                            newsFragment.onBack("swipe_bottom");
                        }
                        swipeBackTriggered = true;
                    }
                    intercept = false;
                }
            } else {
                intercept = super.dispatchTouchEvent(ev);
            }
        } else {
            intercept = super.dispatchTouchEvent(ev);
        }

        return intercept;

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override from here down only notifies the NBS monitoring agent around the
        // base call.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
