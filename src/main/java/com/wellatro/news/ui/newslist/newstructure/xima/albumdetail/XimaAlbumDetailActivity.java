/*
 * Shows the detail page for an audio album. A pager fragment is added to the content area. A
 * header fragment is added or swapped once album data arrives as an event on the main thread. The
 * toolbar styling follows the app bar's collapse state. Clicks handle back, share, play and buy.
 * The accepted event's fields are copied into fields that the click handlers read, so share stays
 * inert until data arrives. Time spent resumed is added up across pauses and reported once when
 * the activity is destroyed.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActionReporter;
import unnamed.ActivityResultHandler;
import unnamed.AlbumPurchaseDialog;
import unnamed.AppBarOffsetListener;
import unnamed.AppLifecycleMonitor;
import unnamed.BaseFragment2;
import unnamed.CardHistoryManager;
import unnamed.FloatWindowManager;
import unnamed.GlobalDataCache;
import unnamed.ModuleRegistry;
import unnamed.NightModeManager;
import unnamed.PayRefreshEvent;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.StatusBarUtil;
import unnamed.UserActionReporter;
import unnamed.XimaAlbumHeaderFragment;
import unnamed.XimaPagerFragment;
import unnamed.XimaPaidAlbumHeaderFragment;

@NBSInstrumented
public class XimaAlbumDetailActivity extends BaseRefreshPageActivity implements View.OnClickListener {


    /**
     * The event handler writes into the arguments Bundle under the literal "event", which is the
     * same string as this key.
     */
    public static final String EVENT = "event";
    /**
     * Boolean extra that the event handler reads to start playback once, when the first matching
     * album data is accepted.
     */
    public static final String IS_AUTO_PLAY = "is_auto_play";
    public static final String CTYPE = "ctype";
    public static final String DOC_ID = "docId";
    /**
     * Static, so every instance writes the same field: onCreate sets it, and onResume puts this
     * page's own id back via pageDocId.
     */
    public static String docId = "";
    private String pageDocId;
    /**
     * Keeps the IS_AUTO_PLAY playback to a single start, even if more matching events arrive
     * later.
     */
    private boolean hasAutoPlayed;
    public String cType;
    private Bundle arguments;
    private String albumTitle;
    private String albumId;
    private YdImageView backButton;
    private YdImageView shareButton;
    private FrameLayout headerContainer;
    private BaseFragment2 headerFragment;
    private BaseFragment2 contentFragment;
    private AppBarLayout appBarLayout;
    private YdTextView titleView;
    private YdTextView buyText;
    private ImageView playIcon;
    private YdFrameLayout headerLayout;
    private YdLinearLayout bottomLayout;
    private YdRelativeLayout playLayout;
    /**
     * True while the app bar is fully collapsed; isLightStatusBar returns it, and the offset
     * listener only restyles when it flips.
     */
    private boolean isCollapsed;
    /**
     * The payment fields below are copied from the last accepted event and passed on to playback
     * and the purchase dialog.
     */
    private boolean isPaid;
    private int priceType;
    private String price;
    /**
     * Start of the current timing interval; onCreate, onResume and onPause all reset it.
     */
    private long resumeTimeMillis;
    /**
     * Accumulated milliseconds, reported in onDestroy; e.g. resume at 1000 and pause at 4000 adds
     * 3000.
     */
    private long playDuration;
    /**
     * Null until the first accepted event; a share click is ignored while it is null.
     */
    private XimaAlbumDetailGetDataEvent albumData;
    private int trackCount;
    private ImageView shadowView;
    private YdRelativeLayout removedLayout;
    public NBSTraceUnit _nbs_trace;
    public static final String DOC_CARD = "doc_card";
    /**
     * Card reported in onDestroy; taken from the intent or built from docId and cType.
     */
    public Card mCard;
    private Toolbar toolbar;
    /**
     * Optional report element from the extras, passed through to every playAlbum call.
     */
    private MediaReportElement reportElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and is closed by exitMethod at the end of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        backButton = (YdImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        shareButton = (YdImageView) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        shareButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        headerLayout = (YdFrameLayout) findViewById(R.id.headerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        titleView = (YdTextView) findViewById(R.id.title);
        bottomLayout = (YdLinearLayout) findViewById(R.id.bottomLayout);
        buyText = (YdTextView) findViewById(R.id.txt_fm_album_buy);
        playLayout = (YdRelativeLayout) findViewById(R.id.rl_fm_album_play);
        buyText.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        playIcon = (ImageView) findViewById(R.id.playIcon);
        shadowView = (ImageView) findViewById(R.id.shadow);
        removedLayout = (YdRelativeLayout) findViewById(R.id.removedLayout);
        headerContainer = (FrameLayout) findViewById(R.id.header_container);
        // With a translucent status bar, the toolbar grows by the bar height and the header moves
        // down by the same amount. E.g. a 48px toolbar and a 24px bar give 72px, and a header
        // topMargin of 0 becomes 24.
        if (StatusBarUtil.isTranslucentEnabled()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams params1 = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            params1.height += statusBarHeight;
            toolbar.setLayoutParams(params1);
            CollapsingToolbarLayout.LayoutParams params2 = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
            params2.topMargin = statusBarHeight + params2.topMargin;
            headerLayout.setLayoutParams(params2);
        }
        // The intent must carry extras; the same Bundle is later shared with the fragments and
        // written to by the event handler.
        arguments = getIntent().getExtras();
        docId = arguments.getString(DOC_ID);
        pageDocId = docId;
        cType = arguments.getString(CTYPE);
        mCard = (Card) arguments.getSerializable(DOC_CARD);
        // Without a serialized card, a minimal one is built from the id and type so onDestroy
        // still has something to report.
        if (mCard == null) {
            mCard = new Card();
            mCard.docid = docId;
            mCard.cType = cType;
        }
        reportElement = (MediaReportElement) arguments.getSerializable("media_report_element");
        // The fragment is created on every call but only added on a fresh start; after recreation
        // the fragment manager restores the one it already holds.
        contentFragment = XimaPagerFragment.newInstance(arguments);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, contentFragment).commitAllowingStateLoss();
        }
        // The fraction is 0 when fully collapsed. The header fades with it, and on a collapse the
        // title shows and the icons turn gray.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            // False until the first callback, so that callback applies a style even when
            // isCollapsed already matches.
            private boolean hasReported;

            @Override
            public void onOffsetFraction(float fraction) {
                if (headerContainer != null && headerFragment != null) {
                    headerContainer.setAlpha(fraction);
                }
                // Requires a header fragment, so the expanded styling stays in place until album
                // data has arrived.
                if (fraction == 0f && headerFragment != null) {
                    if (!isCollapsed || !hasReported) {
                        titleView.setVisibility(View.VISIBLE);
                        backButton.clearColorFilter();
                        shareButton.setColorFilter(getResources().getColor(R.color.gray_5a5a5a));
                        isCollapsed = true;
                        // Called after isCollapsed is updated, so the status bar picks up the new
                        // isLightStatusBar value.
                        refreshStatusBar(NightModeManager.getInstance().isNightMode());
                    }
                } else {
                    if (isCollapsed || !hasReported) {
                        titleView.setVisibility(View.INVISIBLE);
                        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                        shareButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                        isCollapsed = false;
                        refreshStatusBar(NightModeManager.getInstance().isNightMode());
                    }
                }
                hasReported = true;
            }
        });
        // The guard avoids registering twice for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opens the first timing interval; onResume will reset it again shortly after.
        resumeTimeMillis = System.currentTimeMillis();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isLightStatusBar() {
        // Light status bar only while collapsed, when the title shows over the app bar background.
        return isCollapsed;
    }

    /**
     * The page's toolbar is its own, pinned over the collapsing album header.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh and swipe-back are both turned off for this page.
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Another instance may have overwritten the shared static id, so this page's own id is put
        // back.
        docId = pageDocId;
        resumeTimeMillis = System.currentTimeMillis();
        // Colors are reapplied on every resume, so a night-mode change made elsewhere is picked up
        // on return.
        if (NightModeManager.getInstance().isNightMode()) {
            playIcon.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.panel_bg_nt));
        } else {
            playIcon.clearColorFilter();
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.panel_bg));
        }

        // A view action with this page's doc id is sent on every resume, not only the first.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(310)
                .setDocId(docId)
                .send();
        CardHistoryManager.getInstance().setPageType(8);
    }

    @Override
    public void onPause() {
        super.onPause();
        long time = System.currentTimeMillis();
        // Adds the time since the last resume; the timestamp is then moved to now, so onDestroy
        // counts only from this pause onward.
        playDuration = playDuration + time - resumeTimeMillis;
        resumeTimeMillis = time;
    }

    @Override
    public void onDestroy() {
        // Closes the last interval before reporting.
        long time = System.currentTimeMillis();
        playDuration = playDuration + time - resumeTimeMillis;
        // An empty card type is reported as "album".
        if (mCard != null && TextUtils.isEmpty(mCard.cType)) {
            mCard.cType = "album";
        }
        ActionReporter reporter = new ActionReporter(null);
        // Uses pageDocId rather than the static docId, which another instance may have changed.
        reporter.setReportData(pageDocId, mCard, mSourceType, "contentView", "",
                playDuration, true, 0L, 0L, null,
                mCard != null ? mCard.title_sn : 0,
                0, 0);
        reporter.dispatch();
        // Unregistered before super.onDestroy so that no further album events reach this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every IBaseEvent on the main thread; only album data events are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof XimaAlbumDetailGetDataEvent) {
            XimaAlbumDetailGetDataEvent albumDetailGetDataEvent = (XimaAlbumDetailGetDataEvent) event;
            // Accepts the event if no album is bound yet or the album id matches. The first
            // accepted id binds the page to that album.
            if (TextUtils.isEmpty(albumId) || TextUtils.equals(albumId, albumDetailGetDataEvent.albumId)) {
                // Newly created header fragments read the event from these shared arguments.
                arguments.putSerializable("event", albumDetailGetDataEvent);
                // The paid header is used for paid albums whose priceType is not 1 and that are
                // not yet bought. A header of the same type is updated in place; otherwise it is
                // replaced, and the bottom bar with buy and play is shown.
                if (albumDetailGetDataEvent.isPaid && albumDetailGetDataEvent.priceType != 1
                        && !albumDetailGetDataEvent.isBought) {
                    if (headerFragment instanceof XimaPaidAlbumHeaderFragment) {
                        ((XimaPaidAlbumHeaderFragment) headerFragment).updateAlbumData(albumDetailGetDataEvent);
                    } else {
                        headerFragment = XimaPaidAlbumHeaderFragment.newInstance(arguments);
                        getSupportFragmentManager().beginTransaction().replace(R.id.header_container,
                                headerFragment).commitAllowingStateLoss();
                    }
                    bottomLayout.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                } else {
                    if (headerFragment instanceof XimaAlbumHeaderFragment) {
                        ((XimaAlbumHeaderFragment) headerFragment).updateAlbumData(albumDetailGetDataEvent);
                    } else {
                        headerFragment = XimaAlbumHeaderFragment.newInstance(arguments);
                        getSupportFragmentManager().beginTransaction().replace(R.id.header_container,
                                headerFragment).commitAllowingStateLoss();
                    }
                    bottomLayout.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                }
                // A removed album overrides the branch above: the shadow and the removed notice
                // show, and the bottom bar is hidden.
                if (albumDetailGetDataEvent.removed) {
                    shadowView.setVisibility(View.VISIBLE);
                    removedLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
                // Share is offered only for free albums that are not removed; INVISIBLE keeps its
                // space in the toolbar.
                shareButton.setVisibility(!albumDetailGetDataEvent.isPaid && !albumDetailGetDataEvent.removed
                        ? View.VISIBLE
                        : View.INVISIBLE);
                titleView.setText(albumDetailGetDataEvent.title);
                albumId = albumDetailGetDataEvent.albumId;
                albumTitle = albumDetailGetDataEvent.title;
                trackCount = albumDetailGetDataEvent.trackCount;
                isPaid = albumDetailGetDataEvent.isPaid;
                priceType = albumDetailGetDataEvent.priceType;
                price = albumDetailGetDataEvent.price;
                albumData = albumDetailGetDataEvent;

                // IS_AUTO_PLAY starts playback only for the first accepted event.
                if (!hasAutoPlayed && arguments.getBoolean(IS_AUTO_PLAY)) {
                    hasAutoPlayed = true;
                    // Auto play passes the card type "album", while a play click passes the cType
                    // from the intent.
                    FloatWindowManager.getInstance().playAlbum(null, false, Long.parseLong(albumId), isPaid, 1L, 0, 1, docId, "album", null, reportElement);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click; each case breaks, so the exit call is
        // reached.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnShare:
                if (albumData == null) {
                    break;
                }
                // Builds a share card from the album data; a track order of -1 and the type
                // "album" mark it as a whole album.
                XimaAudioCard ximaAudioCard = new XimaAudioCard(Long.parseLong(albumId), 1L, false, albumData.docId, false, albumData.source, "");
                ximaAudioCard.title = albumData.title;
                ximaAudioCard.summary = albumData.summary;
                ximaAudioCard.image = albumData.coverImage;
                ximaAudioCard.cType = "album";
                ximaAudioCard.mTrackOrder = -1;
                ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                        .setShareDataAdapter(BaseCardShareDataAdapter.create(ximaAudioCard, null))
                        .setScenario(10)).show(getSupportFragmentManager(), null);
                // Reports the share action against the page's doc id.
                new UserActionReporter.ActionBuilder(801)
                        .setPage(310)
                        .setDocId(docId)
                        .setActionId("share")
                        .send();
                break;
            case R.id.rl_fm_album_play:
                // Plays the album id taken from the last accepted event.
                FloatWindowManager.getInstance().playAlbum(null, false, Long.parseLong(albumId), isPaid, 1L, 0, 1, docId, cType, null, reportElement);
                break;
            case R.id.txt_fm_album_buy:
                // Guests have to log in before buying the album
                if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                    // After a login result, this activity is set as current before the purchase
                    // dialog opens, and a PayRefreshEvent is posted. onDismiss does nothing, so a
                    // cancelled login leaves the page unchanged.
                    ModuleRegistry.get(AccountManager.class).launchNormalLoginWithListener(v.getContext(), new ActivityResultHandler() {
                        @Override
                        public void onResult(Intent data) {
                            AppLifecycleMonitor.getInstance().setCurrentActivity(XimaAlbumDetailActivity.this);
                            AlbumPurchaseDialog.purchaseAlbum(XimaAlbumDetailActivity.this, Long.valueOf(albumId),
                                    albumTitle, priceType, price);
                            EventBus.getDefault().post(new PayRefreshEvent());
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }, -1, NormalLoginPosition.FM_PRE_PAY);
                } else {
                    // A logged-in user goes straight to the purchase dialog with the stored title,
                    // price type and price.
                    AlbumPurchaseDialog.purchaseAlbum(this, Long.valueOf(albumId), albumTitle,  priceType, price);
                }
                break;
            default:

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getPageEnumId() {
        // Page id given to the base class; the reports sent in this class use page 310 instead.
        return 302;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports to the monitoring agent before delegating to super.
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
        // The restart is bracketed by begin and end calls around super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The agent's application state monitor is told of start and stop before the base class
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
