/*
 * Hosts one news detail page inside the comment activity, using the activity's shared card, source
 * type and stay element as the page's state. Startup runs LaunchHelper.init, which fills the card
 * from the launch intent or saved state. startLoad then chooses a push, widget or browser path and
 * may start a prefetch, and loadNews asks the prefetch cache or the presenter for the document.
 * Results arrive in onDataLoaded, which merges or replaces the card through setCard and calls
 * openContent, and that swaps in a child content fragment matching the card's type. Exposure and
 * comment-display timers run between onResume and onPause and are reported on pause and when the
 * view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.v2.NewsPresenter;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;
import com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar.NewsBottomBarLayout;
import com.wellatro.news.ui.newsmain.v2.report.NewsReportHelper;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.widget.WidgetContentProvide;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsContentFragment extends BaseFragment2 implements NewsRelatedContract.View2 {
    /**
     * Words checked by applyFeedbackRestriction with a plain substring match: a card whose title
     * contains any of them is flagged as forbidding news feedback.
     */
    private static final String[] blockedTitleWords = {"习大大", "习近平"};
    /**
     * Static, so every instance in the process shares it: the time push receipt was last recorded.
     * checkPushData uses it to record at most once per ten minutes, and handlePushOpen resets it.
     */
    private static long lastRefreshTime;
    /**
     * Final and created with the fragment, so handleIntent and onViewCreated reuse one helper, and
     * its title and title_sn fields survive between its init and startLoad calls.
     */
    private final LaunchHelper launchHelper = new LaunchHelper();
    /**
     * Mirrors scrollToComment for the widget/normal open path in handleWidgetOpen. onViewCreated
     * clears it before startLoad, and onFirstSwitch clears it again.
     */
    public boolean needScroll;
    /**
     * The current child content fragment, or null until showContentFragment first creates it. It
     * is replaced whenever a different content type is requested, so callers should not keep their
     * own reference to it.
     */
    public ContentBaseFragment<?> contentFragment;
    public int index;
    /**
     * Set by casting the context in onAttach, so the host must be a HipuBasedCommentActivity. Its
     * mCard is the card nearly every method here reads and replaces.
     */
    public HipuBasedCommentActivity activity;
    public String channelId;
    public boolean fromPush;
    public View rootView;
    /** Set when the video on top of the page must not start by itself once; the video clears it. */
    public boolean skipAutoPlay;
    public boolean cardFromIntent;
    public JSONObject deepData;
    public boolean scrollToComment;
    public String pushId;
    public BubbleInfo pushResult;
    public String actionSrc;
    public String srcDocId;
    /**
     * -1 means no scroll position is known. reportStayProgress overrides reportHelper.position
     * with this value only when it is not -1.
     */
    public int scrollPosition = -1;
    public String fromId;
    public RelatedEmptyTipHolder errorView;
    public MediaReportElement mediaReport;
    /**
     * A nonzero album id puts the page in audio mode: getRequestType returns 9, loadNews and
     * openContent show the audio fragment, and initStayElements builds the audio stay element.
     */
    public long ximaAlbumId;
    /**
     * resumeExpose and pauseExpose do nothing while this is false, so no timing is collected for a
     * page that is not visible.
     */
    public boolean visible;
    /**
     * Defaults to News and is replaced only when the intent carries a "pageType" extra. It chooses
     * the embed in openEmbedForType, gates reportStayProgress, and marks picture galleries in
     * loadCard and preparePrefetch.
     */
    public Card.PageType pageType = Card.PageType.News;
    public ContentArgs scrollHelper = new ContentArgs();
    public NewsReportHelper reportHelper = new NewsReportHelper(this);
    public String pageSource = "contentView";
    public String newsPlayerSource = "videoPlayer";
    public NewsRelatedContract.Presenter presenter;
    public NewsPresenter newsPresenter;
    public PushMeta pushMeta;
    /** The article web view's settings experiment. */
    public WebConfigExperiment webConfig = ExperimentManager.getInstance().getExperiment(WebConfigExperiment.class);
    /**
     * Milliseconds the page was exposed, summed across every resume/pause pair. It is only ever
     * added to, and onDestroyView reports it, cast to int, when it is positive.
     */
    private long commentDisplayMillis;
    private final NewsContentFragment.SilentUserListener silentUserListener = new SilentUserListener();
    /**
     * Exposure time since the last flush. flushExpose sends it and sets it back to zero on every
     * pause.
     */
    private long exposeAccumulatedMillis;
    /**
     * Both stamps come from System.nanoTime, which is monotonic, so the intervals computed in
     * pauseExpose are not skewed by wall-clock changes.
     */
    private long exposeStartNanos;
    private long exposeResumeNanos;
    /**
     * Report element for read exposure, built with page 44 by initReadElement. flushExpose sends
     * it with the accumulated duration.
     */
    private PageReportElement exposeElement;
    /**
     * Made visible by loadNews and hidden by a non-silent showContentFragment or by showError.
     * Silent embeds leave it showing.
     */
    private View loadingView;
    /**
     * The "trans_info" extra, copied onto the card in onDataLoaded after a successful fetch.
     */
    private String transInfo;
    /**
     * Set when flushPendingRefresh runs before any content fragment exists. The next non-silent
     * showContentFragment replays it.
     */
    private boolean pendingRefresh;
    /**
     * The "impid" extra waiting to be applied. setCard copies it only onto a card that has no
     * impId and then clears it, so it is used at most once.
     */
    private String pendingImpId;

    /**
     * For example, ximaAlbumId 0 gives -1 and any album id gives 9.
     */
    public int getRequestType() {
        return ximaAlbumId != 0L ? 9 : -1;
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    public static NewsContentFragment newInstance() {
        return new NewsContentFragment();
    }

    public static String getPageName() {
        return "uiNewsContentView";
    }

    /**
     * Runs the launch again for a new intent, always without saved state. Init replaces the card,
     * so the stay elements are rebuilt for it afterwards. The intent's extras then become the
     * arguments handed to content fragments created later, and an existing content fragment is
     * told to load.
     */
    public void handleIntent(Intent intent) {
        launchHelper.init(intent, null);
        launchHelper.startLoad();
        initStayElements();
        setArguments(intent.getExtras());
        if (contentFragment != null) {
            contentFragment.loadWhenReady();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity type. Every later method
        // depends on this field.
        activity = (HipuBasedCommentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must come before launchHelper.init, because readIntentExtras calls
        // newsPresenter.setDetailMode and startLoad calls several presenter methods.
        newsPresenter = new NewsPresenter(activity, this);
        // The fragment arguments are wrapped in a new Intent so they can go through the same
        // extra-parsing path as a real launch intent. With no arguments the intent stays null, and
        // init finishes the activity unless saved state exists.
        Intent intent = null;
        if (getArguments() != null) {
            intent = new Intent();
            intent.putExtras(getArguments());
        }
        launchHelper.init(intent, savedInstanceState);

        // Views are looked up before startLoad, because loadNews, which the push and browser paths
        // can reach, sets loadingView's visibility. reportPerformance reads the card that init has
        // just set.
        initViews(view);
        reportPerformance();
        // Cleared before startLoad, so only this launch's handleWidgetOpen can set it.
        needScroll = false;

        launchHelper.startLoad();
        // Runs after startLoad: the presenter produced by injection is then bound to any content
        // fragment that startLoad already created.
        requestDocument();
        initStayElements();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When the arguments ask for it, the comment writer opens 500 ms later, after the page has
        // had time to lay out.
        if (getArguments() != null && getArguments().getBoolean("pop_write_comment_window", false)) {
            BackgroundExecutor.runDelayed(this.activity, new Runnable() {
                @Override
                public void run() {
                    NewsContentFragment.this.activity.onWriteComment(false);
                }
            }, 500L);
        }
        // Counts one document read for each view creation, including recreations.
        GlobalPrefs.getInstance().incrementDocReadCount();
    }

    /**
     * Reads back exactly the keys written by onSaveInstanceState. The card is taken only when the
     * stored value is a Card, and pushMeta becomes null when no meta was saved. The feedback flag
     * is applied directly here because this path assigns mCard without going through setCard.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString("channelid");
            this.activity.mSourceType = savedInstanceState.getInt("source_type", 0);
            index = savedInstanceState.getInt("index", 0);
            if (savedInstanceState.getSerializable("card") instanceof Card) {
                this.activity.mCard = (Card) savedInstanceState.getSerializable("card");
            }
            this.pushMeta = (PushMeta) savedInstanceState.getSerializable("push_meta");
            applyFeedbackRestriction();
        }
        // Guarantees a non-null card afterwards, so init's id check and later id reads do not
        // dereference null.
        if (this.activity.mCard == null) {
            this.activity.mCard = new Card();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts both exposure stamps, but only when the page is visible.
        resumeExpose();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The card and push meta are written only when non-null, so restoreState sees the key
        // missing and keeps or nulls its value.
        if (this.activity.mCard != null) {
            outState.putSerializable("card", this.activity.mCard);
        }
        outState.putString("channelid", channelId);
        outState.putInt("source_type", this.activity.mSourceType);
        outState.putInt("index", index);
        if (pushMeta != null) {
            outState.putSerializable("push_meta", pushMeta);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The stay progress is written before the timers stop. pauseExpose must add this interval
        // before flushExpose sends and zeroes it; reversing them would send the older total and
        // carry this interval into the next flush.
        reportStayProgress();
        reportPictureExit();
        pauseExpose();
        flushExpose();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering both the callback and the listener stops later prefetch results from
        // reaching this destroyed view.
        NewsDetailPrefetcher.getInstance().unregisterCallback(this.activity.mCard);
        NewsDetailPrefetcher.getInstance().removeListener(silentUserListener);
        stopPerformance();
        // The comment display time is reported once, with action 922 on page 34, only when some
        // time was accumulated.
        if (commentDisplayMillis > 0L) {
            new UserActionReporter.ActionBuilder(922).setActionDurationMs((int) commentDisplayMillis).setPage(34)
                    .setDocId(((Card) this.activity.mCard).id).send();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        reportHelper.reportScrollDepth();
        // Leaving a video or video-live card posts ChannelChangeEvent so that subscribers can
        // react to the player page closing.
        if (activity.mCard instanceof VideoLiveCard || activity.mCard instanceof VideoCard) {
            EventBus.getDefault().post(new ChannelChangeEvent());
        }
    }

    /**
     * Stores the presenter and forwards it to the current content fragment. A fragment created
     * later gets it from ContentFragmentFactory.create in showContentFragment.
     */
    public void bindPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
        if (contentFragment != null)
            contentFragment.setContentPresenter(this.presenter);
    }

    @Override
    public boolean isAlive() {
        // With a child present, the page counts as alive only if this fragment is added and the
        // child also reports itself alive.
        if (contentFragment != null) {
            return isAdded() && contentFragment.isAlive();
        }
        return isAdded();
    }

    @Override
    public void setRelatedData(List<CardWrapper<Card>> data) {
        contentFragment.setRelatedData(data);
    }

    @Override
    public void showMessage(String message) {
        contentFragment.showMessage(message);
    }

    @Override
    public void evaluateJavascript(String script) {
        if (contentFragment != null) {
            contentFragment.evaluateJavascript(script);
        }
    }

    private void requestDocument() {
        // silentUser is 0 unless push meta exists. The model gets "push" or "plain", and it gets
        // the push doc type only when the page is a push source with meta; otherwise it gets an
        // empty string.
        int silent = 0;
        if (pushMeta != null) {
            silent = pushMeta.silentUser;
        }
        NewsRelatedModule model = new NewsRelatedModule(this, activity.mCard,
                isPushSource() ? "push" : "plain",
                isPushSource() && pushMeta != null ? pushMeta.getPushDocType() : "",
                activity.presetId, silent);
        // Injection fills this fragment's fields from the component. The bindPresenter call then
        // forwards whatever presenter the field holds to the content fragment.
        NetworkServiceFacade.getInstance().newsRelatedComponent(model).inject(this);
        bindPresenter(presenter);
    }

    public void onActionMode(ActionMode mode) {
        contentFragment.onActionModeStarted(mode);
    }

    @Override
    public boolean isNightModeSupported() {
        // Without a child, night mode counts as supported.
        return contentFragment == null || contentFragment.isNightModeSupported();
    }

    private void initViews(View view) {
        // For an unverified account a guest account is created. The presenter's callback is
        // cleared first, so no earlier listener receives the result.
        if (!GlobalDataCache.getInstance().isAccountVerified()) {
            CreateGuestPresenter.getInstance().setCallback((ICreateGuestPresenter.Callback) null);
            CreateGuestPresenter.getInstance().createGuest(new GuestLoginParams(true,
                    "", 5, GuestLoginPosition.NEWS_ACTIVITY.getPosition()));
        }

        // Logs the page entry twice: once to the action log with a "page"="news" value, and once
        // as an analytics event.
        ContentValues values = new ContentValues();
        values.put("page", "news");
        ActionLogger.logPageEnter(activity.getPageEnumId(), values);
        Analytics.onEvent(activity, "enterPage", "page", "news");

        rootView = view.findViewById(R.id.news_fragment_root_container);

        loadingView = view.findViewById(R.id.news_fragment_loading);

        // Copies the scroll-to-comment request that init has already read from the intent into the
        // shared scroll arguments.
        scrollHelper.setScrollToComment(scrollToComment);
    }

    /**
     * Both stamps are taken together. For example, resuming at time t and pausing at t+3 s adds
     * 3000 ms to each counter in pauseExpose.
     */
    public void resumeExpose() {
        if (visible) {
            exposeStartNanos = System.nanoTime();
            exposeResumeNanos = System.nanoTime();
            LogUtils.logDebug("exposeTime", "onCommentShow commentExposeTime=" + commentDisplayMillis);
        }
    }

    public void pauseExpose() {
        if (visible) {
            // Because both stamps were set in the same resume, the two increments are nearly
            // equal. commentDisplayMillis keeps growing for the page's lifetime, while
            // exposeAccumulatedMillis is zeroed by each flush.
            commentDisplayMillis += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - exposeStartNanos);
            exposeAccumulatedMillis += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - exposeResumeNanos);
            LogUtils.logDebug("exposeTime", "onCommentDisappear commentExposeTime=" + commentDisplayMillis);
        }
    }

    /**
     * Replaces the shared card. A null card becomes an empty Card, so mCard is never null
     * afterwards. The previous card's favoriteId always overwrites the new card's, and isLocalDoc
     * is ORed: an old card with it true and a new one with false leave it true.
     */
    public void setCard(Card card) {
        String favId = activity.mCard != null ? activity.mCard.favoriteId : null;
        if (card == null) {
            card = new Card();
        }
        if (activity.mCard != null) {
            card.isLocalDoc |= activity.mCard.isLocalDoc;
        }
        activity.mCard = card;
        activity.mCard.favoriteId = favId;

        // The new card may carry a new title, so the feedback restriction is checked again.
        applyFeedbackRestriction();

        // The pending impId fills only a blank impId and is then cleared, so a later card cannot
        // receive it again.
        if (!TextUtils.isEmpty(pendingImpId) && TextUtils.isEmpty(activity.mCard.impId)) {
            activity.mCard.impId = pendingImpId;
            pendingImpId = null;
        }
    }

    /**
     * Only ever sets the flag to true. A card flagged once stays flagged, even if its title
     * changes later.
     */
    private void applyFeedbackRestriction() {
        if (activity.mCard != null && !TextUtils.isEmpty(((Card) activity.mCard).title)) {
            for (String word : blockedTitleWords) {
                if (((Card) activity.mCard).title.contains(word)) {
                    activity.mCard.newsFeedBackFobidden = true;
                    break;
                }
            }
        }
    }

    /**
     * Only the child's bottom bar is refreshed; with no child this does nothing.
     */
    private void refreshContent() {
        if (contentFragment != null)
            contentFragment.refreshBottomBar();
    }

    /**
     * Shows the loading view first. Audio mode skips the prefetch cache and shows the audio
     * fragment non-silently, which hides the loading view again. Other cards register the
     * silent-user listener and ask the prefetcher for this card.
     */
    public void loadNews() {
        loadingView.setVisibility(View.VISIBLE);
        boolean audioMode = ximaAlbumId != 0;
        if (audioMode) {
            showContentFragment(ContentType.EMBED_AUDIO_XIMA, false);
        } else {
            NewsDetailPrefetcher.getInstance().addListener(silentUserListener);
            NewsDetailPrefetcher.getInstance().fetchOrRegister(this.activity.mCard, new NewsDetailPrefetcher.PrefetchCallback() {
                @Override
                public void onHit(Object handle) {
                    // A hit that carries a CardFetchTask goes through onDataLoaded, the same as a
                    // network result. Any other handle is treated like a miss.
                    if (handle instanceof CardFetchTask) {
                        onDataLoaded((CardFetchTask) handle);
                    } else {
                        loadDirectly();
                    }
                }

                @Override
                public void onMiss() {
                    loadDirectly();
                }

                // If the presenter's channel prefetch does not take the card, a document task
                // starts and the embed for pageType is shown silently. The loading view stays
                // until the task's data arrives.
                private void loadDirectly() {
                    if (!newsPresenter.prefetchChannelDoc(activity.mCard)) {
                        newsPresenter.startDocTask(activity.mCard, activity.mSourceType, channelId);
                        openEmbedForType(pageType);
                    }
                }
            });
        }
    }

    public boolean isPushSource() {
        return YdPushUtil.isPushSourceType(activity.mSourceType);
    }

    public String getDocId() {
        return ((Card) activity.mCard).id;
    }

    public void onSystemBack() {
        onBack("system_back");
    }

    /**
     * Clears the web view's focus before the activity finishes. When the presenter reopens an
     * existing app, the exit has no animation; otherwise the page slides out to the right.
     * Reporting then runs on the finishing activity, and only the four known "how" values map to
     * an error-event name.
     */
    public void onBack(String how) {
        if (contentFragment instanceof WebCommentFragment) {
            YdContentWebView web = ((WebCommentFragment) contentFragment).getContentWebView();
            if (web != null) {
                web.clearFocus();
            }
        }
        boolean restored = newsPresenter.openExistingApp(this.activity.mSourceType, fromId);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        if (restored) {
            activity.overridePendingTransition(0, 0);
        } else {
            activity.overridePendingTransition(0, com.wellatro.core.R.anim.slide_out_right);
        }

        newsPresenter.logBubbleShow(pushResult, activity.mCard, pushId, how);
        Analytics.onEvent(activity, "closeNewsContentUI", "action", "backKey");
        reportHelper.reportStay();
        DocEventHelper.onDocClosed(((Card) activity.mCard).id);
        // For example, "swipe_top" reports "back_pull_down". reportErrorEvent itself sends only
        // under silent experiment A, and unknown values send nothing.
        switch (how) {
            case "ui_back":
                reportErrorEvent("back_upper_left");
                break;
            case "swipe_top":
                reportErrorEvent("back_pull_down");
                break;
            case "swipe_bottom":
                reportErrorEvent("back_pull_up");
                break;
            case "system_back":
                reportErrorEvent("back_home_widget");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 1010 refreshes the bottom bar when a card exists, 202
        // posts a UI refresh, and all other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    if (activity.mCard != null) {
                        refreshContent();
                    }
                    break;
                case 202:
                    EventBus.getDefault().post(new UiRefreshEvent());
                    break;
            }
        }
    }

    /**
     * The intent itself is not read; only the bottom bar is refreshed.
     */
    public void handleNewIntent(Intent intent) {
        refreshContent();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * With no child yet, the push meta is only remembered. Once a child exists, it receives the
     * meta and the flag is cleared.
     */
    public void flushPendingRefresh() {
        if (contentFragment == null) {
            pendingRefresh = true;
        } else {
            pendingRefresh = false;
            contentFragment.handlePushMeta(pushMeta);
        }
    }

    /**
     * docid is copied into id before merging, so the merge and later id comparisons in
     * onDataLoaded use it. cardFromIntent makes a later fetch merge with this card instead of
     * replacing it. The channel is filled only when none was set.
     */
    public void onCardUpdated(Card freshCard) {
        cardFromIntent = true;

        freshCard.id = freshCard.docid;
        Card combined = newsPresenter.mergeCardState(activity.mCard, freshCard, activity.mSourceType);
        setCard(combined);

        if (TextUtils.isEmpty(channelId) && freshCard instanceof ContentCard) {
            channelId = ((ContentCard) freshCard).channelId;
        }
    }

    /**
     * The toolbar gets kind 5 by default. It gets kind 4 when the card is video-live or embedded
     * and has a non-empty video URL.
     */
    public void sendToContent(ContentItem item) {
        int what = 5;
        if ((activity.mCard instanceof VideoLiveCard || Card.isEmbed(activity.mCard)) &&
                !TextUtils.isEmpty(((BaseVideoLiveCard) activity.mCard).videoUrl)) {
            what = 4;
        }
        contentFragment.toolBarPresenter.show(what, item, activity.mCard);
    }

    public void onDataLoaded(CardFetchTask task) {
        // Stay elements are rebuilt first, so they carry the identifiers of the card as it stands
        // when the fetch completes.
        initStayElements();
        boolean hasData = false;
        int error = task.getTaskStatus().getErrorCode();
        if (error == 0) {
            final List<Card> newData = task.getCards();
            if (newData != null) {
                // Only the card whose id matches the current card's id becomes the page. Every
                // other card in the result is passed to fetchTertiaryInfo.
                for (int i = 0; i < newData.size(); i++) {
                    Card card = newData.get(i);
                    if (card.id.equals(((Card) activity.mCard).id)) {
                        // Runs before the merge, so the adjusted mediaType is the one kept.
                        adjustMediaType(card);

                        // A card that came with the intent keeps its state: vote counts are
                        // synced, and the fetched card is merged with it. Otherwise the fetched
                        // card replaces it outright.
                        if (cardFromIntent) {
                            CardStateHelper.syncVoteCounts(card, activity.mCard);
                            setCard(newsPresenter.mergeCardState(card, activity.mCard, activity.mSourceType));
                        } else {
                            setCard(card);
                        }

                        activity.mCard.setFetched(true);
                        activity.mCard.transInfo = transInfo;

                        // When the presenter opens the card some other way, this returns at once.
                        // Rendering, saving and ad tracking are then all skipped.
                        if (newsPresenter.openCard(activity.mCard, activity.mSourceType)) {
                           return;
                        }
                        openContent(activity.mCard);
                        refreshContent();

                        // Source type 15 is excluded from local saving. News cards also store
                        // their full JSON content under their id.
                        if (activity.mCard != null && activity.mSourceType != 15) {
                            HipuDBUtil.saveCard(activity.mCard);
                            if (activity.mCard instanceof News) {
                                News news = (News) activity.mCard;
                                HipuDBUtil.saveNewsContent(news.id, news.fullJsonContent);
                            }
                        }
                    } else {
                        newsPresenter.fetchTertiaryInfo(card, activity.mSourceType, channelId);
                    }
                }
                // Any non-null list counts as data, even an empty one or one without the current
                // id. In that case the method returns without rendering or showing an error.
                AdImpressionTracker.track(activity, activity.mCard);
                hasData = true;
            }
            if (hasData) {
                return;
            }
        }

        // A task error of 0 can still hide a failed API result. For example, task code 0 with API
        // code 5 makes error 5.
        if (error == 0) {
            ApiResult result = task.getApiResult();
            if (result != null && !result.isSuccess()) {
                error = result.getCode();
            }
        }
        // Every nonzero error is reported once with action 3724. The report includes the media
        // type, push details when present, whether the page was opened with a card or only an id,
        // and the time since the page started.
        if (error != 0) {
            UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(3724).setPage(34).setDocId(getDocId()).setMtype(String.valueOf(activity.mCard.mediaType))
                    .addContextString("is_push", String.valueOf(pushMeta != null)).addContextInt("error_code", error).addContextInt("mtype", activity.mCard.mediaType)
                    .addContextString("open_by", getArguments().getSerializable("newsData") == null ? "doc_id" : "news")
                    .addContextLong("load_times", System.currentTimeMillis() - activity.pageStartTime);
            if (pushMeta != null) {
                builder.addContextString("push_id", pushMeta.pid).addContextInt("push_type", pushMeta.PT);
            }
            builder.send();
        }
        // Without a blocked-id list, or with error 3, 4 or 7, the page shows a toast and the error
        // view. The analytics key tells push documents apart from normal ones.
        String[] userBlocked = task.getBlockedDocIds();
        if (userBlocked == null || error == 4
                || error == 3 || error == 7) {
            ToastUtil2.showErrorToast();
            HashMap<String, String> dimensions = new HashMap<>(1);
            if (pushMeta != null) {
                dimensions.put("isPushNews", "errorCode:" + error);
            } else {
                dimensions.put("isNormalNews", "errorCode:" + error);
            }
            Analytics.onEvent(activity, "NewsApiReturnError", dimensions);
            showError();
            return;
        } else if (task.getApiResult().getCode() == 102 && userBlocked.length > 0) {
            EventBus.getDefault().post(new BlockedDocEvent(userBlocked[0]));
            News images = new News();
            images.id = ((Card) activity.mCard).id;
            setCard(images);
            openContent(activity.mCard);
            if (contentFragment instanceof WebCommentFragment) {
                NewsContentView contentView = ((WebCommentFragment) contentFragment).getNewsContentView();
                if (contentView != null) {
                    contentView.showErrorCode(task.getApiResult().getCode());
                }
            }
            activity.mCard.setFetched(true);
            return;
        }
        // Otherwise the error view appears only when the current document is in the blocked list.
        // If it is not, the method ends without rendering or showing an error.
        for (String blocked : userBlocked) {
            if (blocked != null && blocked.equals(((Card) activity.mCard).id)) {
                HashMap<String, String> dimensions = new HashMap<>(1);
                if (pushMeta != null) {
                    dimensions.put("isPushNews", "errorCode:" + error);
                } else {
                    dimensions.put("isNormalNews", "errorCode:" + error);
                }
                Analytics.onEvent(activity, "NewsApiReturnError", dimensions);
                showError();
                return;
            }
        }
    }

    /**
     * The error holder is created once and reused for later errors. Hiding the loading view keeps
     * it from covering the error.
     */
    public void showError() {
        if (errorView == null) {
            errorView = new RelatedEmptyTipHolder(this);
        }
        errorView.showFor(activity.mCard);
        loadingView.setVisibility(View.GONE);
    }

    public void attachOverlay(View view) {
        // Triggers the bottom bar's thumbs-up handler with the bar's own up button, not with the
        // view passed in.
        NewsBottomBarLayout bottomBar = contentFragment.getBottomBar();
        bottomBar.onThumbsUpClicked((ThumbsUpWithScaleAnimationView) bottomBar.findViewById(R.id.button_up));
    }

    public void detachOverlay(View view) {
        // Forwards the given view to the bottom bar's comment-count click handler.
        contentFragment.getBottomBar().onCommentCountClicked(view);
    }

    public void adjustMediaType(Card card) {
        // For the card kind this check accepts, the fetched card inherits the current card's
        // mediaType, so a fetch cannot change how that kind is shown.
        if (Card.isZhihu(activity.mCard)) {
            card.mediaType = activity.mCard.mediaType;
        }
    }

    private void reportStayProgress() {
        // Only news pages, or picture galleries with the feature flag on, report stay progress.
        // The same flag decides between this path and reportPictureExit.
        if (pageType != Card.PageType.News && !(activity.mCard instanceof PictureGalleryCard && FeatureFlags.enabled)) {
            return;
        }
        // A count of zero would divide by zero below, and with no stay element there is nothing to
        // write to.
        if (reportHelper.count <= 0 || activity.stayElement == null) {
            return;
        }
        // log stay if available
        if (scrollPosition != -1) {
            reportHelper.position = scrollPosition;
        }
        // The position is clamped to the total. For example, position 15 of 10 becomes 10, giving
        // progress 1.0, and position 3 of 10 gives 0.3; multiplying by 1.0 avoids integer
        // division.
        if (reportHelper.position > reportHelper.count) {
            reportHelper.position = reportHelper.count;
        }
        double progress = reportHelper.position * 1.0 / reportHelper.count;
        activity.stayElement.setProgress(progress).setPosition((long) reportHelper.position).setTotal((long) reportHelper.count);
    }

    private void reportPictureExit() {
        // Runs only for picture galleries with the feature flag off, which is exactly the case
        // reportStayProgress skips. The duration is measured from reportHelper's resume time.
        if (!((activity.mCard instanceof PictureGalleryCard)) || FeatureFlags.enabled) {
            return;
        }
        EventBus.getDefault().post(new PictureStayEvent(
                ((Card) activity.mCard).id,
                ((HipuBasedCommentActivity) activity).mSourceType,
                pageSource,
                System.currentTimeMillis() - reportHelper.getResumeTime(),
                activity.mCard.impId, true));
    }

    private void flushExpose() {
        // Sends only a positive duration, but always zeroes the counter, so nothing is counted
        // twice.
        if (exposeElement != null && exposeAccumulatedMillis > 0) {
            exposeElement.setDuration(exposeAccumulatedMillis).send();
        }
        exposeAccumulatedMillis = 0;
    }

    /**
     * The content page first moved between the article and the list: the scroll the page was
     * opened for is done.
     */
    public void onFirstSwitch() {
        needScroll = false;
    }

    public void pushToContent(ContentCard card, String url, String listSource) {
        // Only a video content fragment can play the card; with any other child the request is
        // dropped.
        if (contentFragment instanceof VideoContentFragment) {
            ((VideoContentFragment) contentFragment).playCard(card, url, listSource);
        }
    }

    public void loadCard(Card card) {
        // After setCard, a picture gallery page forces the gallery cType before the presenter
        // decides how to open the card.
        setCard(card);
        if (pageType == Card.PageType.PictureGallery) {
            activity.mCard.cType = "picture_gallery";
        }
        if (!newsPresenter.openCard(activity.mCard, activity.mSourceType)) {
            refreshContent();
            // Cards that pass isDisplayable are fetched through loadNews. Other cards are rendered
            // as they stand, with the image preloaded for News and the ad impression tracked.
            if (CardStateHelper.isDisplayable(activity.mCard)) {
                loadNews();
            } else {
                openContent(activity.mCard);
                if (activity.mCard instanceof News) {
                    newsPresenter.preloadCardImage(activity.mCard);
                }
                AdImpressionTracker.track(activity, activity.mCard);
            }
            // A sticky card marks its stickied doc id as visited instead of its own id.
            if (activity.mCard != null && activity.mCard.isSticky()) {
                GlobalDataCache.getInstance().markDocVisited(activity.mCard.getStickiedDocId(), null);
            } else {
                GlobalDataCache.getInstance().markDocVisited(((Card) activity.mCard).id, null);
            }
            if (activity.mCard != null && activity.mSourceType != 15) {
                HipuDBUtil.saveCard(activity.mCard);
            }
            newsPresenter.loadChannelForCard(activity.mCard);
        }
    }

    public void restartActivity() {
        // Releases the video first, so the old player is not left running while the new activity
        // starts.
        if (contentFragment instanceof VideoContentFragment) {
            ((VideoContentFragment) contentFragment).releaseVideo();
        }
        // Reuses the activity's own intent with the current doc id. Video-live cards also travel
        // whole as "newsData", so the relaunch can use the card instead of only its id.
        Intent it = activity.getIntent();
        if (activity.mCard != null) {
            it.putExtra("docid", ((Card) activity.mCard).id);
            if (activity.mCard instanceof BaseVideoLiveCard) {
                it.putExtra("newsData", activity.mCard);
            }
        }
        startActivity(it);
        activity.overridePendingTransition(R.anim.hold, com.wellatro.ad.R.anim.fade_in);
        activity.finish();
    }

    // Return true if blocked
    public boolean checkReviewBlocked(Object cardOrRedEnvelope) {
        // The review check uses the current card, while the share check uses the argument. A
        // failed review and one still pending show different prompts.
        if (activity.mCard instanceof ReviewableCard && !((ReviewableCard) activity.mCard).isPassReview()) {
            ToastUtil2.show(ResourceUtils.getStringById(((ReviewableCard) activity.mCard).isReviewFailed() ?
                    R.string.ugc_review_fail_prompt : R.string.ugc_under_review_prompt), false);
            return true;
        } else if (cardOrRedEnvelope instanceof VideoLiveCard && ShareSupportChecker.isShareUnsupported((BaseVideoLiveCard) cardOrRedEnvelope)) {
            ToastUtil2.show(R.string.renren_sdk_provider_unsupport_share, false);
            return true;
        }
        return false;
    }

    public void sendAction(String action, String docId, String cType) {
        // Skipped when the child has no toolbar presenter. Kind 3 carries the action data and no
        // card.
        if (this.contentFragment.toolBarPresenter != null) {
            this.contentFragment.toolBarPresenter.show(3, new ToolbarData(action, docId, cType), null);
        }
    }

    public void sendCommentAction(ChannelData2 commentPayload) {
        if (this.contentFragment.toolBarPresenter != null) {
            // The toolbar receives a bare card that carries only the current doc id.
            Card infoCard = new Card();
            infoCard.id = ((Card) activity.mCard).id;
            this.contentFragment.toolBarPresenter.show(5, new NewsItem(commentPayload), infoCard);
        }
    }

    public PushMeta getPushMeta() {
        return pushMeta;
    }

    public boolean handleKey(String key) {
        return contentFragment.handleContentCommand(key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(PayRefreshEvent event) {
        loadNews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComemnt(CommentCountEvent event) {
        // A finishing activity ignores the update. Otherwise the new count is written onto the
        // card, and the bottom bar shows it.
        if (event != null && !activity.isFinishing()) {
            ((Card) activity.mCard).commentCount = event.count;
            refreshContent();
        }
    }

    /**
     * The page may be swiped away unless its content fragment forbids it.
     */
    public boolean canSwipeBack() {
        return contentFragment == null || contentFragment.isSwipeEnabled();
    }

    public void onSwipeLeft() {
        // Only logs the bubble with "swipe_left"; the page stays open.
        newsPresenter.logBubbleShow(pushResult, activity.mCard, pushId, "swipe_left");
    }

    private void reportPerformance() {
        // The start is keyed by the card's id at view creation, and stopPerformance ends the
        // record with the id of the card current at that time.
        PerformanceDataSender.getInstance().recordDoc(((Card) activity.mCard).id,
                ((Card) activity.mCard).title,
                ((Card) activity.mCard).source,
                activity.mCard.mediaType,
                activity.mCard.cType);
        PerformanceDataSender.getInstance().markStart(((Card) activity.mCard).id);
    }

    private void stopPerformance() {
        PerformanceDataSender.getInstance().markEnd(((Card) activity.mCard).id);
    }

    private void initStayElements() {
        // Audio pages use page 43 and other pages use the news stay element. The read-exposure
        // element is rebuilt on every call.
        if (ximaAlbumId != 0) {
            initAudioStay();
        } else {
            initNewsStay();
        }
        initReadElement();
    }

    private void initAudioStay() {
        // Passing the previous element lets buildStayElement update it in place instead of
        // creating a new one.
        activity.stayElement = buildStayElement(activity.stayElement, 43);
    }

    private void initNewsStay() {
        // Picture galleries with the flag off get no stay element, which makes reportStayProgress
        // return early. Topic News cards use page 22 and all other cards use 8.
        if (activity.mCard instanceof PictureGalleryCard && !FeatureFlags.enabled) {
            activity.stayElement = null;
        } else {
            int flags = (activity.mCard instanceof News && ((ContentCard)activity.mCard).isTopic())
                    ? 22 : 8;
            activity.stayElement = buildStayElement(activity.stayElement, flags);
        }
    }

    private void initReadElement() {
        exposeElement = buildStayElement(exposeElement, 44);
    }

    /**
     * Takes the doc id from the card, but a non-empty activity mDocId overrides it. Push pages get
     * source type 7 and others 0. An existing element is updated in place, and only that path also
     * sets the group ids.
     */
    private PageReportElement buildStayElement(PageReportElement prev, int pageName) {
        String docId = null;
        String impId = null;
        String cType = null;
        if (activity.mCard != null) {
            docId = ((Card) activity.mCard).id;
            impId = activity.mCard.impId;
            cType = activity.mCard.cType;
        }
        if (!TextUtils.isEmpty(activity.mDocId)) {
            docId = activity.mDocId;
        }
        int type = pushMeta != null ? 7 : 0;
        return (prev != null) ? prev.setPage(pageName).setDocId(docId).setGroupId(CommonBusinessModule.getInstance().appId)
                .setGroupFromId(CommonBusinessModule.getInstance().channelId).
                setImpId(impId).setCType(cType).setPushMeta(pushMeta).setSourceType(type) : PageReportElement.newBuilder(pageName).setDocId(docId).
                setImpId(impId).setCType(cType).setPushMeta(pushMeta).setSourceType(type).build();
    }

    private void openEmbedForType(Card.PageType type) {
        // Maps the page type to an embed shown silently, so the loading view stays. Picture
        // galleries get the web comment view only with the feature flag on; unmapped types show
        // nothing.
        if (type != null) {
            ContentType contentType = null;
            switch (type) {
                case Joke:
                    contentType = ContentType.EMBED_JOKE;
                    break;
                case Beauty:
                    contentType = ContentType.EMBED_PIC;
                    break;
                case Audio:
                    contentType = ContentType.EMBED_AUDIO_XIMA;
                    break;
                case News:
                    contentType = ContentType.WEB_COMMENT;
                    break;
                case PictureGallery:
                    if (FeatureFlags.enabled) {
                        contentType = ContentType.WEB_COMMENT;
                    }
                    break;
            }
            if (contentType != null) {
                showContentFragment(contentType, true);
            }
        }
    }

    public void openContent(@NonNull Card card) {
        // In audio mode the page is the album's player, as loadNews shows it.
        ContentType contentType = ximaAlbumId != 0 ? ContentType.EMBED_AUDIO_XIMA : ContentFragmentFactory.resolveContentType(card);
        showContentFragment(contentType, false);
    }

    private void showContentFragment(@NonNull ContentType contentType, boolean silent) {
        // Does nothing while the fragment is detached.
        if (isAdded()) {
            // After recreation the child survives in the child manager, so it is found again by
            // tag instead of being recreated.
            if (contentFragment == null) {
                contentFragment = (ContentBaseFragment) getChildFragmentManager().findFragmentByTag("contentFragment");
            }
            // A child of a different content type is removed, and a new one is built below.
            if (contentFragment != null && contentFragment.getContentType() != contentType) {
                getChildFragmentManager().beginTransaction().remove(contentFragment).commitAllowingStateLoss();
                contentFragment = null;
            }
            if (contentFragment == null) {
                // The child receives the same arguments as this fragment. commitAllowingStateLoss
                // lets the swap happen even after state is saved, and executePendingTransactions
                // attaches the child at once, so loadWhenReady below reaches an attached fragment.
                contentFragment = ContentFragmentFactory.create(this, presenter, contentType);
                contentFragment.setArguments(getArguments());
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.news_fragment_content_container, contentFragment, "contentFragment")
                        .commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
            }
            // A silent call only prepares the container. A normal call hides the loading view,
            // loads the content, opens or reuses the comment window, and replays any refresh that
            // was deferred.
            if (!silent) {
                loadingView.setVisibility(View.GONE);
                contentFragment.loadWhenReady();
                if (commentWindow != null && commentWindow.isVisible()) {
                    commentWindow.openDoc(activity.mCard);
                } else {
                    commentWindow = LocalDiversionDialog.showForCard(activity, activity.mCard);
                }
                if (pendingRefresh) {
                    flushPendingRefresh();
                }
            }
        }
    }

    /**
     * The dialog is reused while it is visible. Otherwise showContentFragment replaces it with a
     * new one for the current card.
     */
    private LocalDiversionDialog commentWindow;

    public boolean isSilentExperimentA() {
        // Experiment A requires silentExperiment 2, a push source and a News card; experiment B
        // differs only in needing value 4.
        return pushMeta != null && pushMeta.silentExperiment == 2 && isPushSource() &&
                activity.mCard instanceof News;
    }

    public boolean isSilentExperimentB() {
        return pushMeta != null && pushMeta.silentExperiment == 4 && isPushSource() &&
                activity.mCard instanceof News;
    }

    private void reportErrorEvent(String behavior) {
        // Error events are sent only under experiment A, with empty strings standing in for a
        // missing card or missing push meta.
        if (isSilentExperimentA()) {
            new UserActionReporter.ActionBuilder(801)
                    .setPage(34)
                    .setDocId(activity.mCard == null ? "" : ((Card) activity.mCard).id)
                    .addContextString("PID", pushMeta == null? "" : pushMeta.pid)
                    .setActionId(behavior).send();
        }
    }

    @NBSInstrumented
    class LaunchHelper {
        private int titleSn;
        private String title;

        private LaunchHelper() {}

        /**
         * Clears the card first through setCard(null), which leaves an empty card that keeps the
         * previous favoriteId and isLocalDoc. Saved state takes priority over the intent. A null
         * intent without saved state finishes the activity, and so does a card still lacking an id
         * after either path.
         */
        void init(Intent intent, Bundle savedInstanceState) {
            ChannelEditFlags.resetFlags();

            GlobalDataCache.getInstance().takePendingSource();
            setCard((Card) null);
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            } else {
                if (intent == null) {
                    activity.finish();
                    return;
                }
                readIntentExtras(intent);
            }

            if (TextUtils.isEmpty(((Card) activity.mCard).id)) {
                activity.finish();
            }
        }

        private void readIntentExtras(@NonNull Intent intent) {
            // Starts from a fresh card, so nothing from a previous launch remains.
            activity.mCard = new Card();
            activity.mDocId = intent.getStringExtra("docid");
            titleSn = intent.getIntExtra("title_sn", 0);

            // browser open
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                handleBrowserOpen(intent);
            } else {
                activity.mSourceType = intent.getIntExtra("source_type", 0);
                activity.presetId = intent.getStringExtra("deeplink_preset_id");

                // pageType is replaced only when the extra is present, so a repeated launch
                // without it keeps the earlier type.
                Card.PageType pageType = (Card.PageType) intent.getSerializableExtra("pageType");
                if (pageType != null) {
                    NewsContentFragment.this.pageType = pageType;
                }

                // Posted as sticky, so subscribers that register later still receive the deep
                // message.
                if (intent.getBooleanExtra("fromExternal", false)) {
                    String json = intent.getStringExtra("deepMeassage");
                    EventBus.getDefault().postSticky(new AdMessageEvent(json));
                }

                mediaReport = (MediaReportElement) intent.getSerializableExtra("media_report_element");
                ximaAlbumId = intent.getLongExtra("xima_album_id", 0L);
                // In audio mode the card built above keeps the doc id and ctype, and the media
                // report is set to page 43. That card is not replaced below, so the audio card
                // counts as passed with the intent.
                if (ximaAlbumId != 0) {
                    ((Card) activity.mCard).id = activity.mDocId;
                    activity.mCard.cType = intent.getStringExtra("ctype");

                    if (mediaReport != null) {
                        mediaReport.page(43);
                    }
                }

                title = intent.getStringExtra("title");

                // Push meta sets the push id and switches the player source to "fromPush". A
                // "newsPlayerSrc" extra read later still overrides it.
                pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
                if (pushMeta != null) {
                    pushId = pushMeta.pid;
                    newsPlayerSource = "fromPush";
                }

                scrollToComment = intent.getBooleanExtra("scroll_to_comment", false);

                fromId = intent.getStringExtra("from_id");
                // Without a "from_id" extra, the current channel id from CommonBusinessModule is
                // used.
                if (TextUtils.isEmpty(fromId)) {
                    fromId = CommonBusinessModule.getInstance().channelId;

                }

                if (ximaAlbumId == 0) {
                    activity.mCard = (Card) intent.getSerializableExtra("newsData");
                }

                // With no card in the intent, a bare card is built from the doc id, title_sn,
                // impid and logmeta, and the presenter switches to detail mode.
                if (activity.mCard == null) {
                    activity.mCard = new Card();
                    ((Card) activity.mCard).id = activity.mDocId;

                    ((Card) activity.mCard).title_sn = titleSn;
                    activity.mCard.impId = intent.getStringExtra("impid");
                    activity.mCard.log_meta = intent.getStringExtra("logmeta");

                    newsPresenter.setDetailMode(true);
                } else {
                    // the card was passed in with the intent
                    cardFromIntent = true;
                }

                channelId = intent.getStringExtra("channelid");

                // Only source type 10 carries a favorite id onto the card.
                if (activity.mSourceType == 10) {
                    activity.mCard.favoriteId = intent.getStringExtra("favorite_id");
                }

                // -1 means the page was not opened from a list position, and preparePrefetch then
                // fetches secondary info.
                index = intent.getIntExtra("index", -1);

                pageSource = intent.getStringExtra("actionSrc");
                if (TextUtils.isEmpty(pageSource)) {
                    pageSource = "contentView";
                }
                srcDocId = intent.getStringExtra("srcDocid");
                String newsPlayerSrc = intent.getStringExtra("newsPlayerSrc");
                if (!TextUtils.isEmpty(newsPlayerSrc)) {
                    NewsContentFragment.this.newsPlayerSource = newsPlayerSrc;
                }
                transInfo = intent.getStringExtra("trans_info");

                // For source type 10001 the profile flag defaults to true when the extra is
                // missing.
                if (activity.mSourceType == 10001) {
                    activity.isMyProfile = intent.getBooleanExtra("is_my_profile", true);
                }
                if (intent.getBooleanExtra("from_notification_recommend", false)) {
                    NotificationRecommendHelper.getInstance().reportClick(activity.mDocId);
                    LogUtils.logDebug("NewsFragment", "reportNotificationRecommendEvent:hot_word");
                    NotificationReporter.report("hot_word");
                    Analytics.onEvent(activity, "noti_recommend_click");
                }
                // Read on every non-browser launch and applied by the next setCard only if that
                // card has no impId.
                NewsContentFragment.this.pendingImpId = intent.getStringExtra("impid");
            }
        }

        private void handleBrowserOpen(Intent intent) {
            // Nothing happens without a data URI. The deep_data query parameter is parsed into
            // deepData, and the source type becomes 12.
            Uri uri = intent.getData();
            if (uri != null) {
                LogUtils.logDebug("NewsFragment", "browser open app, deep_uri = " + uri);
                LogUtils.logDebug("NewsFragment", "browser open app, docid = " + activity.mDocId);
                LogUtils.logDebug("NewsFragment", "browser open app, title_sn = " + titleSn);
                LogUtils.logDebug("NewsFragment", "browser open app, deep_scheme = " + uri.getQueryParameter("deep_data"));
                deepData = ShareManager.parseJson(uri.getQueryParameter("deep_data"));
                LogUtils.logDebug("NewsFragment", "browser open app, deep_data = " + deepData);
                activity.mSourceType = 12;

                loadNews();
                CommonBusinessModule.getInstance().setFirstRun(true);
                SendOfflineLogHelper.getInstance().setSendEnabled(true);
                SendOfflineLogHelper.setDebugMode(false);
                // The analytics source falls back to "browser" when the "s" extra is empty.
                String s = intent.getStringExtra("s");
                if (TextUtils.isEmpty(s)) {
                    s = "browser";
                }
                Analytics.onEvent(activity, "co_open_news", "from", s);
                // The card is rebuilt from the doc id, title_sn, impid and logmeta, with group ids
                // taken from CommonBusinessModule.
                activity.mCard = new Card();
                ((Card) activity.mCard).id = activity.mDocId;
                ((Card) activity.mCard).title_sn = titleSn;
                activity.mCard.impId = intent.getStringExtra("impid");
                activity.mCard.log_meta = intent.getStringExtra("logmeta");
                activity.mCard.groupId = CommonBusinessModule.getInstance().appId;
                activity.mCard.groupFromId = CommonBusinessModule.getInstance().channelId;

                // The deep data is dispatched only when it parsed and its string form is
                // non-empty.
                if (deepData != null && !TextUtils.isEmpty(NBSJSONObjectInstrumentation.toString(deepData))) {
                    ActionReporter reporter = new ActionReporter(null);
                    reporter.setParams(((Card) activity.mCard).id, activity.mCard, activity.mSourceType,
                            NewsContentFragment.getPageName(), deepData);
                    reporter.dispatch();
                }
                ActionLogger.logDocClick(activity.getPageEnumId(), activity.mCard, activity.mSourceType,
                        null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);

                Analytics.onEventValue(activity, "clickDoc", "browser");
            }
        }

        void startLoad() {
            // Source types 11, 16, 17, 26, 30, 35 and 38 count as push opens; every other type
            // goes through the widget/normal path.
            if (activity.mSourceType != 11 &&
                    activity.mSourceType != 17 &&
                    activity.mSourceType != 26 &&
                    activity.mSourceType != 16 &&
                    activity.mSourceType != 30 &&
                    activity.mSourceType != 35 &&
                    activity.mSourceType != 38) {
                handleWidgetOpen();
            } else {
                fromPush = true;
                pageSource = "fromPush";
                handlePushOpen();
            }

            LogUtils.logDebug("NewsFragment", "docid=" + ((Card) activity.mCard).id);
            // Stores the doc id as pendingText in the global cache.
            GlobalDataCache.getInstance().pendingText = ((Card) activity.mCard).id;

            // Source types 11, 30 and 38 are loaded by handlePushNews, so the prefetch step is
            // skipped for them. Other push types such as 17 still prefetch.
            if (activity.mSourceType != 11 &&
                    activity.mSourceType != 38 &&
                    activity.mSourceType != 30) {
                preparePrefetch();
            }
            checkPushData();
            newsPresenter.loadJingpin(activity.mCard, activity.mSourceType);
        }

        private void checkPushData() {
            // Records push receipt at most once per 600000 ms (ten minutes). handlePushOpen has
            // just reset the stamp, so a push open is not recorded twice.
            if (System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000) {
                RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.RECV_PUSH);
                lastRefreshTime = System.currentTimeMillis();
            }
            // The stored last push is deleted when it points at this document.
            if (!TextUtils.isEmpty(((Card) activity.mCard).id)) {
                PushData pushData = HipuService.readLastPushData();
                if (pushData != null && ((Card) activity.mCard).id
                        .equals(pushData.rid)) {
                    HipuService.deleteLastPushData();
                }
                final PushData topNewsData = HipuService.readLastTopNewsData();
                // A top-news template is acted on only when the top-news setting is enabled and
                // the resident experiment returns 1. It then launches service type 120, reports,
                // and deletes the stored data.
                if (topNewsData != null && YdPushUtil.isTopNewsTemplate(topNewsData.template)
                        && GlobalPrefs.getInstance()
                        .isTopNewsSettingEnabled() &&
                        ExperimentManager.getInstance().getExperiment(ResidentNotificationBarExperiment.class)
                                .getResident() == 1) {

                    Intent intent = new Intent(activity, HipuService.class);
                    intent.putExtra("service_type", 120);
                    HipuService.launchService(activity, intent);
                    new UserActionReporter.ActionBuilder(3168)
                            .setDocId(((Card) activity.mCard).id).send();
                    Analytics.onEvent(activity, "ClickStatusBarTopNews");
                    HipuService.deleteLastTopNewsData(topNewsData);
                } else if (topNewsData != null && YdPushUtil.isScreenOnTemplate(topNewsData.template)) {
                    Analytics.onEvent(activity, "Screen_On_Push_Click");
                }
            }
        }

        private void preparePrefetch() {
            // A card without an id cannot be prefetched, so this does nothing.
            if (((Card) activity.mCard).id != null) {
                if (pageType == Card.PageType.PictureGallery) {
                    activity.mCard.cType = "picture_gallery";
                }
                if (index == -1) {
                    newsPresenter.fetchSecondaryInfo(activity.mCard, activity.mSourceType, channelId);
                }
                // Source type 10 loads at once. Other types first go through the presenter's click
                // handling, which runs loadPreparedCard as its callback.
                if (activity.mSourceType != 10) {
                    newsPresenter.onCardClick(activity.mCard, activity.mSourceType, channelId, new Runnable() {
                        @Override
                        public void run() {
                            loadPreparedCard();
                        }
                    });
                } else {
                    loadPreparedCard();
                }
            }
        }

        private void loadPreparedCard() {
            // The scroll request moves into scrollHelper once and is then cleared, so a later load
            // does not scroll again.
            if (!newsPresenter.openCard(activity.mCard, activity.mSourceType)) {
                if (scrollToComment) {
                    scrollHelper.setScrollToComment(true);
                    scrollToComment = false;
                }
                loadCard(activity.mCard);
            }
        }

        private void handlePushOpen() {
            // Records this doc as the pending source and current location, and sets pending login,
            // before the push type is handled.
            GlobalDataCache.getInstance().setPendingSource(((Card) activity.mCard).id);
            GlobalDataCache.getInstance().setCurrentLocation(((Card) activity.mCard).id);
            GlobalDataCache.getInstance().setPendingLogin(true);
            // Type 17 is a top-news push. Types 11, 30 and 38 are news pushes, and 38 sends no
            // open report. The remaining push types go to the presenter's list handling and are
            // reported with 3124.
            if (activity.mSourceType == 17) {
                handlePushTopNews();
                new UserActionReporter.ActionBuilder(3018).send();
                Analytics.onEvent(activity, "openByPush");
            } else if (activity.mSourceType == 11 ||
                    activity.mSourceType == 30 ||
                    activity.mSourceType == 38) {
                handlePushNews();
                if (activity.mSourceType != 38) {
                    new UserActionReporter.ActionBuilder(3018).send();
                    Analytics.onEvent(activity, "openByPush");
                }
            } else {
                newsPresenter.handleListSubPush(activity.mCard, activity.mSourceType, pushMeta);
                new UserActionReporter.ActionBuilder(3124).send();
                Analytics.onEvent(activity, "openByPushTopic");
            }

            // Default group ids are assigned only when both are null, and the same value goes to
            // CommonBusinessModule and the activity.
            if (CommonBusinessModule.getInstance().appId == null && CommonBusinessModule.getInstance().channelId == null) {
                CommonBusinessModule.getInstance().channelId = "g181";
                CommonBusinessModule.getInstance().appId = "g181";
                activity.currentGroupFromId = "g181";
                activity.currentGroupId = "g181";
            }
            // Unlike checkPushData, this records every push open and resets the shared stamp.
            RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.RECV_PUSH);
            lastRefreshTime = System.currentTimeMillis();
        }

        private void handleWidgetOpen() {
            // Source type 20 reads the card from the widget provider. setCard turns a missing row
            // into an empty card.
            if (activity.mSourceType == 20) {
                setCard(readWidgetCard(((Card) activity.mCard).id));
            } else {
                needScroll = scrollToComment;
                if (scrollToComment) {
                    // At startup the child usually does not exist yet, so the scroll is deferred
                    // through scrollHelper. If the web view is already there, it jumps to the
                    // comments at once.
                    YdContentWebView web = null;
                    if (contentFragment instanceof WebCommentFragment) {
                        web = ((WebCommentFragment) contentFragment).getContentWebView();
                    }
                    if (web != null) {
                        web.jumpToComment();
                    } else {
                        scrollHelper.setScrollToComment(true);
                    }
                }
            }
        }

        private Card readWidgetCard(String docid) {
            ContentResolver resolver = activity.getContentResolver();
            String where = "docId = ?";
            Cursor cursor = resolver.query(WidgetContentProvide.CONTENT_URI, null, where, new String[] {docid}, null);
            // An empty or null cursor yields null. The cursor is closed on each path before any
            // parsing.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) cursor.close();
                return null;
            }
            cursor.moveToFirst();
            String json = cursor.getString(cursor.getColumnIndex("more"));
            cursor.close();
            Card card = null;
            // The card is parsed from the row's "more" JSON. A parse failure or a null result
            // leaves a bare card that carries only the doc id.
            try {
                card = CardParser.parse(NBSJSONObjectInstrumentation.init(json));
            } catch (JSONException e) {

            }
            if (card == null) {
                card = new Card();
                card.id = docid;
            }
            return card;
        }

        private void handlePushNews() {
            LogUtils.logInfo("NewsFragment", "handlePushNews");
            // A fresh BubbleInfo is filled by the presenter's push handling. onBack and
            // onSwipeLeft later log it.
            pushResult = new BubbleInfo();
            newsPresenter.handlePushClick(activity.mCard, activity.mSourceType, pushMeta, pushResult, fromId, pushId);

            // If the presenter opens the card some other way, nothing loads here. Otherwise the
            // scroll request moves into scrollHelper and the document is loaded.
            if (!newsPresenter.openCard(activity.mCard, activity.mSourceType)) {
                if (scrollToComment) {
                    scrollHelper.setScrollToComment(true);
                    scrollToComment = false;
                }
                loadNews();
            }
        }

        private void handlePushTopNews() {
            LogUtils.logInfo("NewsFragment", "handlePushNews");
            // When the presenter does not handle the push URL, the card gets the push title,
            // mediaType 2 and a URL built from its id, and is rendered directly.
            if (!newsPresenter.handlePushUrl(activity.mCard, activity.mSourceType, pushMeta, fromId, title)) {
                ((Card) activity.mCard).title = title;
                activity.mCard.mediaType = 2;
                ((Card) activity.mCard).url = "http://news.example/n/" + ((Card) activity.mCard).id + "/?=android";
                LogUtils.logInfo("NewsFragment", "push news not prefetched");
                openContent(activity.mCard);
                LogUtils.logInfo("NewsFragment", "going to prefetch push news");
            }
        }

    }

    /**
     * Registered in loadNews and removed in onDestroyView. It copies the push meta's silentUser
     * onto each prefetched task while the page is alive.
     */
    class SilentUserListener implements NewsDetailPrefetcher.PrefetchListener {
        private SilentUserListener() {}

        @Override
        public void onPrefetched(CardFetchTask task) {
            if (pushMeta != null) {
                task.setSilentUser(pushMeta.silentUser);
            }
        }
    }
}
