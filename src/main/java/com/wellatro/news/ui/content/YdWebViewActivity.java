/*
 * Shows a web page in an embedded fragment, reading the url, title, button flags, swipe-back
 * permission and an optional ad card from the launching Intent. onCreate sets up the fragment
 * (page load, progress bar, load listener, ad card) and the header. The back button goes to
 * goBack, the close button to finish, and the more button to a share sheet whose action reloads
 * the page. With an ad card present, the time between onResume and onPause is reported as a stay
 * duration. Wifi changes are received between onCreate and onDestroy and forwarded to the page as
 * JavaScript; the static launchActivity overloads write the same extra keys onCreate reads.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import unnamed.AdImpressionTracker;
import unnamed.BrightnessVolumeUtil;
import unnamed.PageReportElement;
import unnamed.CommonBusinessModule;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.WifiStateNotifier;

/**
 * The annotation and the _nbs_trace field belong to the tracing instrumentation whose calls open
 * or wrap several lifecycle methods below.
 */
@NBSInstrumented
public class YdWebViewActivity extends HipuBaseAppCompatActivity implements YdWebViewFragment.PageLoadListener, WifiStateNotifier.WifiChangeListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Non-null only when started through the ad overload of launchActivity; it switches on ad
     * binding in the fragment and stay-duration reporting in onPause.
     */
    private AdvertisementCard adCard;
    private YdWebViewFragment fragment;
    /**
     * Wall-clock millis of the latest onResume, subtracted from the current time in onPause.
     */
    private long resumeTime;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageView moreButton;
    private String title;
    /**
     * Read from the Intent only when an ad card is present (-1 if that extra is missing);
     * otherwise it keeps the field default 0.
     */
    private long cid;
    /**
     * When false, the more button is hidden, which also removes the only path to onRefresh in this
     * class.
     */
    private boolean refreshEnabled = true;
    private TextView titleView;
    private String url;
    private RelativeLayout headerLayout;
    private View divider;
    /**
     * True only when the title equals the fixed literal compared in onCreate; it switches the
     * header to the we_media_bg colour with white title and icons.
     */
    private boolean weMediaStyle;
    private boolean swipeBackAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // These extra keys must match the ones written by the launchActivity overloads.
        url = i.getStringExtra("url");
        title = i.getStringExtra("title");
        refreshEnabled = i.getBooleanExtra("refreshBtn", true);
        swipeBackAllowed = i.getBooleanExtra("allow_swipe_back", true);
        // Null for the launch overloads that put no ad card, which skips every ad-related step.
        adCard = (AdvertisementCard) i.getSerializableExtra("ad_card");
        if (adCard != null) {
            cid = i.getLongExtra("cid", -1);
        }
        setContentView(R.layout.yd_webview_layout);
        findViewById(R.id.head_container).setPadding(0, 0, 0, 0);
        weMediaStyle = TextUtils.equals(title, "一点号");
        // The fragment is declared in the layout, so this lookup only works after setContentView
        // has inflated it.
        fragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        fragment.loadPage(url);
        fragment.setPageLoadListener(this);
        if (adCard != null) {
            fragment.setAdCard(adCard, cid);
        }
        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
        fragment.setProgressBar(bar);
        titleView = (TextView) findViewById(R.id.txtTitle);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        moreButton = (ImageView) findViewById(R.id.more_button);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        // Each listener is attached only if that view exists in the inflated layout.
        if (null != moreButton) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onMoreClicked(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (null != closeButton) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Close finishes at once, while the back button first steps back through the
                    // web history.
                    onBack(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (null != backButton) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    goBack(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // A null or empty title hides the view but keeps its space (INVISIBLE), so setWebViewTitle
        // can show it later.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(title);
        }
        if (!refreshEnabled) {
            moreButton.setVisibility(View.INVISIBLE);
        }

        headerLayout = (RelativeLayout) findViewById(R.id.webHeader);
        divider = findViewById(R.id.webDivider);
        if (weMediaStyle) {
            divider.setVisibility(View.GONE);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.we_media_bg));
            titleView.setTextColor(getResources().getColor(R.color.text_white));
            backButton.setBackgroundColor(getResources().getColor(R.color.text_white));
            backButton.setImageResource(R.drawable.big_back_white);
            ImageView closeBtn = (ImageView) findViewById(R.id.closeBtn);
            closeBtn.setImageResource(R.drawable.topbar_close_white);
            backButton.setBackgroundResource(android.R.color.transparent);
            // Shifts the back icon right by adding 25 px to the existing left padding, e.g. 12
            // becomes 37.
            backButton.setPadding(backButton.getPaddingLeft() + 25, backButton.getPaddingTop(), backButton.getPaddingRight(), backButton.getPaddingBottom());
        }
        BrightnessVolumeUtil.apply(this);
        // Must stay paired with removeListener in onDestroy so changes stop being forwarded to
        // this activity once it is destroyed.
        WifiStateNotifier.getInstance().addListener(this);
        // applyDefaultConfig runs only when shouldTrack returns false.
        if (!CommonBusinessModule.getInstance().shouldTrack()) {
            applyDefaultConfig();
        }
        // stayElement is not declared in this class; it is built here from element id 32.
        stayElement = PageReportElement.create(32).build();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        return 8;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_webview_default_layout;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Start of the interval measured in onPause.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adCard != null) {
            // Intervals of 100 ms or less are not reported: resume at 1000 and pause at 1080 gives
            // 80 (dropped), while a pause at 1500 gives 500 (reported).
            Long duration = System.currentTimeMillis() - resumeTime;
            if (duration > 100) {
                AdImpressionTracker.reportStayDuration(adCard, cid, url, duration);
            }
        }
    }

    @Override
    protected void onDestroy() {
        WifiStateNotifier.getInstance().removeListener(this);
        super.onDestroy();
    }

    public void goBack(View v) {
        // Steps back one page in the web history when possible; otherwise it calls finish, which
        // may be delayed (see finish).
        if (fragment != null && fragment.canGoBackInWeb()) {
            fragment.goBackPage();
        } else {
            finish();
        }

    }

    @Override
    public void onBack(View v) {
        finish();
    }

    public void onRefresh(View v) {
        fragment.reloadPage();
    }

    public void onMoreClicked(View view) {
        // This local variable shadows the fragment field, so inside this method fragment means the
        // share sheet created with scenario 6.
        ShareBottomSheetDialogFragment fragment =
                ShareBottomSheetDialogFragment.newInstance(new
                        ShareBottomSheetDialogFragment.ShareArgsBuilder()
                        .setScenario(6));
        fragment.show(getSupportFragmentManager(), null);
        // onActionClick ignores the type, so any action chosen in the sheet reloads the page.
        fragment.setActionListener(new ShareBottomSheetDialogFragment.ShareActionListener() {
            @Override
            public void onActionClick(int type) {
                onRefresh(view);
            }
        });
    }

    @Override
    public void onPageLoadFinished() {
        //如果web页面可以回退，则展现closeBtn
        if (fragment.canGoBackInWeb() && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like goBack, but when leaving it also sets RESULT_OK and plays the slide-out
        // exit animation, which has to be requested right after the superclass call.
        if (fragment != null && fragment.canGoBackInWeb()) {
            fragment.goBackPage();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    /**
     * Delegates with allowSwipeBack set to true.
     */
    public static void launchActivity(@NonNull Activity context, String title, boolean refreshBtn, String url) {
        launchActivity(context, title, refreshBtn, url, true);
    }

    public static void launchActivity(@NonNull Activity context, String title, boolean refreshBtn, String url, boolean allowSwipeBack) {
        Intent intent = new Intent(context, YdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("refreshBtn", refreshBtn);
        intent.putExtra("allow_swipe_back", allowSwipeBack);
        context.startActivity(intent);
        // Enter animation slides the new page in from the right while the current one stays put.
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Resolves the title resource to a string, then delegates.
     */
    public static void launchActivity(@NonNull Activity context, @StringRes int title, boolean refreshBtn, String url) {
        launchActivity(context, context.getString(title), refreshBtn, url);
    }

    /**
     * Writes no allow_swipe_back extra, so onCreate falls back to its default of true.
     */
    public static void launchActivity(@NonNull Activity context, @StringRes int title, boolean refreshBtn, String url, AdvertisementCard adCard, long cid) {
        Intent intent = new Intent(context, YdWebViewActivity.class);
        intent.putExtra("title", context.getString(title));
        intent.putExtra("refreshBtn", refreshBtn);
        intent.putExtra("url", url);
        intent.putExtra("cid", cid);
        intent.putExtra("ad_card", adCard);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return swipeBackAllowed;
    }


    @Override
    public void finish() {
        // If the fragment reports a prefetch, the real finish is posted 2500 ms later on a Handler
        // for the current thread's looper; each further call in that window posts another one.
        if (!fragment.isPrefetched()) {
            super.finish();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finishNow();
                }
            }, 2500L);
        }
    }

    /**
     * Calls super.finish directly, because calling finish would re-check the prefetch and post the
     * delay again.
     */
    private void finishNow() {
        super.finish();
    }

    /**
     * Null or empty titles are ignored; otherwise the view is made visible again in case onCreate
     * hid it.
     */
    public void setWebViewTitle(String title) {
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public void onWifiChange(boolean isWifi) {
        // Builds e.g. "javascript:window.wellatro.HB_onWifiChange(true);void(0);". The trailing
        // void(0) makes the whole script evaluate to undefined.
        fragment.evaluateJs("javascript:window.wellatro.HB_onWifiChange(" + isWifi + ");void(0);");
    }

    /**
     * This and the remaining lifecycle overrides only report to the tracing instrumentation around
     * the superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
