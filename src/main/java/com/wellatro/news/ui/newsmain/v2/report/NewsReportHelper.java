/*
 * Tracks how long a news detail page stays in the foreground and reports that stay time, how far
 * the reader got, and, for Beauty pages, a rounded display time. The constructor registers the
 * helper on the owning fragment's lifecycle. onResume then stamps a start time and captures the
 * owner's activity, and onPause adds the elapsed foreground time to durationMs. reportStay adds
 * the time since the last resume, sends one report chosen by content type, then restarts the clock
 * and clears the total. count and position are written from outside and feed both the stay
 * report's display counts and reportScrollDepth.
 */
package com.wellatro.news.ui.newsmain.v2.report;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.web.WebViewCard;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.TimeUtils;
import unnamed.ContentBaseFragment;
import unnamed.NewsContentFragment;
import unnamed.PageExitEvent;
import unnamed.UserActionReporter;
import unnamed.WebCommentFragment;

public class NewsReportHelper implements LifecycleObserver {

    private final NewsContentFragment owner;

    /**
     * Taken from the owner on each resume; reportStay reads the card and source type from it, so
     * it must run after at least one resume.
     */
    private HipuBasedCommentActivity activity;

    private long resumeTime;

    /**
     * Foreground milliseconds not yet reported; it grows on each pause and on reportStay, and is
     * zeroed after each stay report.
     */
    private long durationMs; // 停留的时长


    /**
     * Total and reached item counts supplied from outside; position is clamped to count before use
     * in both reports.
     */
    public int count;
    public int position;

    /**
     * Stays -1 until the first resume of a Beauty page; after each Beauty report it moves to that
     * report's time.
     */
    private long beautyStartTime = -1;


    public NewsReportHelper(NewsContentFragment owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {

        activity = owner.activity;
        resumeTime = System.currentTimeMillis();

        if (owner.pageType == Card.PageType.Beauty) {
            beautyStartTime = System.currentTimeMillis();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {

        // Example: resumed at 1,000 ms and paused at 6,000 ms adds 5,000 ms; a later resume and
        // pause keep adding to the same total.
        durationMs = durationMs + System.currentTimeMillis() - resumeTime;
    }

    public long getResumeTime() {
        return resumeTime;
    }


    public void reportStay() {
        ContentBaseFragment contentFragment = owner.contentFragment;
        if (contentFragment != null) {
            long exitTime = System.currentTimeMillis();
            // Counts the stretch since the last resume, or since the previous stay report, because
            // resumeTime is moved forward at the end.
            durationMs = durationMs + exitTime - resumeTime;

            ActionReporter actionReporter = new ActionReporter(null);
            long loadMillis = 0;
            long displayMillis = 0;
            // Stays true unless web page load timing is available, in which case it takes the
            // value of fromReload.
            boolean isBack = true;
            WebViewCard.LoadTiming loadTiming = null;
            if (owner.contentFragment instanceof WebCommentFragment) {
                loadTiming = ((WebCommentFragment) owner.contentFragment).getNewsContentView().getWebPageLoadData();
            }
            if (loadTiming != null) {
                isBack = loadTiming.fromReload;
                loadMillis = loadTiming.loadMillis;
                displayMillis = loadTiming.displayMillis;
            }

            switch (contentFragment.getContentType()) {
                case EMBED_AUDIO_XIMA:
                    // Audio cards without a cType are labelled "album" in place before reporting,
                    // which also changes the card object held by the activity.
                    if (TextUtils.isEmpty(activity.mCard.cType)) {
                        activity.mCard.cType = "album";
                    }
                    // The audio report fixes the action source to "fromAlbum", isBack to true and
                    // both display counts to 0.
                    actionReporter.report(activity.mCard.id, activity.mCard, activity.mSourceType, "fromAlbum", owner.srcDocId, durationMs, true, loadMillis, displayMillis, owner.deepData, activity.mCard.title_sn, 0, 0);
                    actionReporter.send();
                    break;

                case GALLERY_LOCAL:
                case GALLERY_WEB:
                    // Gallery pages post an exit event instead of calling ActionReporter, so
                    // actionReporter is left unsent in this branch.
                    EventBus.getDefault().post(new PageExitEvent(activity.mCard.id, activity.mSourceType, owner.actionSrc, durationMs, activity.mCard.impId, false));
                    break;
                default:
                    // -1 is kept for both counts unless one of the conditions below sets them.
                    int displayCount = -1;
                    int footerDisplayCount = -1;

                    if (!owner.needScroll && !"video".equalsIgnoreCase(activity.mCard.cType)
                            && owner.pageType == Card.PageType.News && count > 0) {

                        // Example: count 10 and position 14 give displayCount 10 and
                        // footerDisplayCount 10; position 6 gives 6 and 10.
                        if (position > count) position = count;
                        displayCount = position;
                        footerDisplayCount = count;
                    }
                    // Joke and picture cards override any earlier value with 1 and 1.
                    if ("joke".equalsIgnoreCase(activity.mCard.cType) || "picture".equalsIgnoreCase(activity.mCard.cType)) {
                        displayCount = 1;
                        footerDisplayCount = 1;
                    }

                    actionReporter.report(activity.mCard.id, activity.mCard, activity.mSourceType, owner.actionSrc, owner.srcDocId, durationMs, isBack, loadMillis, displayMillis, owner.deepData, activity.mCard.title_sn, displayCount, footerDisplayCount);
                    // Business info is attached only for News cards whose businesssType is 1, and
                    // it must be added before send.
                    if (activity.mCard instanceof News && ((News) activity.mCard).businesssType == 1) {
                        News news = (News) activity.mCard;
                        actionReporter.addBusinessInfo(news.businesssType, owner.index);
                    }
                    actionReporter.send();
                    break;

            }
            // Restarting from exitTime and zeroing durationMs means the next report only counts
            // time after this one.
            resumeTime = exitTime;
            reportBeautyDuration();
            durationMs = 0;
        }
    }

    private void reportBeautyDuration() {
        if (owner.pageType == Card.PageType.Beauty) {
            // The time since beautyStartTime is rounded to whole seconds by adding 500 before
            // dividing; example: 2,499 ms gives 2 and 2,500 ms gives 3.
            long currTime = System.currentTimeMillis();
            // 四舍五入到秒
            int displayTimeSeconds = (int) (currTime - beautyStartTime + 500) / 1000;

            ContentValues values = new ContentValues();
            values.put("count", String.valueOf(displayTimeSeconds));
            ActionLogger.report(3023, values);
            // Moves the start forward so a later report covers only the time after this one.
            beautyStartTime = currTime;
        }
    }

    public void reportScrollDepth() {
        // Falls back to the owner's activity when no resume has set it yet, and returns without
        // reporting if that is also null.
        if (activity == null) {
            activity = owner.activity;
            if (activity == null)
                return;
        }

        // Requires a card, a page that does not need scrolling and a positive count, which also
        // keeps the division below from dividing by zero.
        if (!isReportable()) {
            return;
        }
        if (position > count) {
            position = count;
        }
        // Example: position 3 of count 4 gives 0.75; because of the clamp the value never exceeds
        // 1.0.
        double scrollDepth = 1.0 * position / count;

        // Push pages, recognised by pushMeta plus source type 11, 30, 26 or 16, send action 32
        // with the push context; every other page sends action 31 with only the completion rate.
        if (owner.pushMeta != null && (activity.mSourceType == 11 || activity.mSourceType == 30
                || activity.mSourceType == 26 || activity.mSourceType == 16)) {
            // push内容详情滑动深度上报
            ContentValues values = new ContentValues();
            values.put("PT", owner.pushMeta.PT);
            values.put("PID", owner.pushMeta.pid);
            values.put("log", owner.pushMeta.log_meta);
            values.put("rstype", owner.pushMeta.rstype);
            values.put("date", TimeUtils.formatDate());
            // Source type 26 selects the channel action id; the other three push source types use
            // the list action id.
            String actionId = activity.mSourceType == 26 ? "clickPushChannelSubDoc"
                    : "clickPushListSubDoc";
            new UserActionReporter.ActionBuilder(32)
                    .setPage(activity.getPageEnumId())
                    .setDocId(activity.mCard.id)
                    .setCtype(activity.mCard.cType)
                    .setCompleteRate(position, count, scrollDepth)
                    .setActionId(actionId)
                    .addContextValues(values)
                    .setSourceDocId(owner.pushMeta.rid)
                    .send();
        } else {
            new UserActionReporter.ActionBuilder(31)
                    .setPage(activity.getPageEnumId())
                    .setDocId(activity.mCard.id)
                    .setCtype(activity.mCard.cType)
                    .setCompleteRate(position, count, scrollDepth)
                    .send();
        }
    }

    private boolean isReportable() {
        return activity.mCard != null
                && !owner.needScroll
                && count > 0;
    }

}
