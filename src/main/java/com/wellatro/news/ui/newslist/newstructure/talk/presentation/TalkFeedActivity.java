/*
 * Shows one talk's feed: a collapsing header with the talk's image, title and summary above a
 * TalkFeedFragment that loads the cards. launch and createIntent put a TalkInfo with a positive
 * talk id into the intent. onCreate binds it to the header and passes the id to the fragment,
 * whose listener later feeds fresher TalkInfo back through bindTalkInfo, the only place the
 * talkInfo field changes. As the app bar collapses, an offset listener fades the image and summary
 * and slides the title beside the back button.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.share2.TalkFeedShareDataAdapter;

import unnamed.TimeUtils;
import unnamed.GlobalDataCache;
import unnamed.ListUtils;
import unnamed.ResourceUtils;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.StatusBarUtil;
import unnamed.TalkFeedFragment;
import unnamed.ToastUtil2;
import unnamed.UgcCaptureLauncher;

@NBSInstrumented
public class TalkFeedActivity extends HipuBaseAppCompatActivity {

    /**
     * Key for the serializable TalkInfo extra; onCreate casts what it reads back to TalkInfo, so
     * nothing else may be stored under it.
     */
    public static final String EXTRA_TALK_INFO = "talk_info";

    public NBSTraceUnit _nbs_trace;

    private AppBarLayout appBarLayout;
    private YdNetworkImageView backgroundImageView;
    private YdNetworkImageView imageView;
    private TextView titleTextView;
    private TextView summaryTextView;
    private View publishView;
    private View backButton;
    private View shareButton;
    private View headerLayout;

    /**
     * Talk shown in the header; null until the first bindTalkInfo call in onCreate. The publish
     * and share handlers read it at click time, so they see the latest info sent by the feed.
     */
    private TalkInfo talkInfo;

    /**
     * Returns null rather than an intent when talkId is zero or negative, so callers must check:
     * createIntent(ctx, 0, "x") gives null, createIntent(ctx, 7, "x") an intent carrying id 7 and
     * name "x".
     */
    @Nullable
    public static Intent createIntent(Context context, int talkId, String displayName) {
        Intent intent = null;
        if (talkId > 0) {
            intent = new Intent(context, TalkFeedActivity.class);
            TalkInfo info = new TalkInfo();
            info.talkId = talkId;
            info.name = displayName;
            intent.putExtra(EXTRA_TALK_INFO, info);
        }
        return intent;
    }

    public static void launch(Context context, int talkId) {
        TalkInfo info = new TalkInfo();
        info.talkId = talkId;
        launch(context, info);
    }

    public static void launch(Context context, int talkId, String displayName) {
        TalkInfo info = new TalkInfo();
        info.talkId = talkId;
        info.name = displayName;
        launch(context, info);
    }

    /**
     * Does nothing for a null talkInfo or an id at or below zero, so this path never starts the
     * page with an invalid id.
     */
    public static void launch(Context context, TalkInfo talkInfo) {
        if (talkInfo == null || talkInfo.talkId <= 0) {
            return;
        }
        Intent intent = new Intent(context, TalkFeedActivity.class);
        intent.putExtra(EXTRA_TALK_INFO, talkInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_feed);
        setImmersiveEnabled(true);

        initViews();
        // Binding first sets this.talkInfo, which the next statement dereferences for the
        // fragment's talk id.
        bindTalkInfo((TalkInfo) getIntent().getSerializableExtra(EXTRA_TALK_INFO));

        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of adding a second copy.
        Object existingFragment = getSupportFragmentManager().findFragmentById(R.id.talk_feed_container);
        TalkFeedFragment talkFeedFragment = existingFragment instanceof TalkFeedFragment
            ? (TalkFeedFragment) existingFragment : TalkFeedFragment.newInstance(talkInfo.talkId);
        // Set on new and reused fragments alike, since the anonymous listener belongs to this
        // activity instance and must reach this instance's header views.
        talkFeedFragment.setListener(new TalkFeedPresenter.TalkInfoListener() {
            @Override
            public void onTalkInfo(TalkInfo talkInfo) {
                bindTalkInfo(talkInfo);
            }
        });

        // Only a freshly built fragment is added; commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        if (talkFeedFragment != existingFragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.talk_feed_container, talkFeedFragment).commitAllowingStateLoss();
        }
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    /**
     * Runs once with the intent's info and again for each refresh or load-more result. When
     * ListUtils.isEqual reports the incoming info matches the current one, the views are left
     * alone and the images are not reloaded.
     */
    private void bindTalkInfo(TalkInfo talkInfo) {
        if (ListUtils.isEqual(this.talkInfo, talkInfo)) {
            return;
        }

        this.talkInfo = talkInfo;
        // Both views load the same URL: the background copy is blurred with radius 20 as a
        // backdrop, the foreground one stays sharp.
        backgroundImageView.withImageUrl(this.talkInfo.image)
            .withImageSize(0)
            .withDirectUrl(true)
            .withBlurRadius(20)
            .build();
        imageView.withImageUrl(this.talkInfo.image)
            .withImageSize(0)
            .withDirectUrl(true)
            .build();
        if (TextUtils.isEmpty(this.talkInfo.name)) {
            titleTextView.setText("");
        } else {
            titleTextView.setText(this.talkInfo.name);
        }
        summaryTextView.setText(this.talkInfo.summary);
        // Publish and share show only for a non-zero id, a non-empty name and API 21 or later; a
        // talk launched with an id but no name hides them until a result supplies the name.
        if (this.talkInfo.talkId != 0 && !TextUtils.isEmpty(this.talkInfo.name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            publishView.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            publishView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * backButton and shareButton must be assigned before applyStatusBarPadding runs, since it
     * edits their margins.
     */
    private void initViews() {
        publishView = findViewById(R.id.talk_feed_publish_view);
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unverified accounts get a toast and go no further.
                if (!GlobalDataCache.getInstance().isAccountVerified()) {
                    ToastUtil2.showToast(ResourceUtils.getStringById(R.string.fabu_has_no_account_tip), false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A tap within 1000 ms of an earlier one, as TimeUtils.isFastClick judges it, is
                // dropped so the capture screen is not opened twice.
                if (TimeUtils.isFastClick(1000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                int talkId = 0;
                String talkName = "";
                if (talkInfo != null) {
                    talkId = talkInfo.talkId;
                    talkName = talkInfo.name;
                }
                ShortVideoTalkInfo info = new ShortVideoTalkInfo(talkId, talkName);
                // The view's context is cast to Activity, so the cast throws ClassCastException if
                // the view sits in any other context.
                new UgcCaptureLauncher.UgcCaptureBuilder(Activity.class.cast(v.getContext()), CommonUgcReceiverActivity.class).setExtraInfo(info).start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        backgroundImageView = (YdNetworkImageView) findViewById(R.id.talk_feed_background_image_view);
        imageView = (YdNetworkImageView) findViewById(R.id.talk_feed_image_view);
        titleTextView = (TextView) findViewById(R.id.talk_feed_title_text_view);
        summaryTextView = (TextView) findViewById(R.id.talk_feed_summary_text_view);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                        .setShareDataAdapter(new TalkFeedShareDataAdapter(talkInfo.talkId, talkInfo.name, talkInfo.summary, talkInfo.image))).show(getSupportFragmentManager(), ShareBottomSheetDialogFragment.class.getSimpleName());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The offset listener below reads headerLayout, so it is looked up here whether or not
        // applyStatusBarPadding runs.
        headerLayout = findViewById(R.id.header_layout);
        // The header and buttons are pushed down by the status bar height only where a translucent
        // status bar is supported.
        if (StatusBarUtil.isTranslucentSupported()) {
            applyStatusBarPadding();
        }

        // The offset is 0 when fully expanded and grows negative as the bar collapses. Example:
        // measured height 600 and minimum 200 give a range of 400; offset -60 gives ratio 0.15,
        // percent 0.5, alpha 0.5, and from -120 on alpha stays 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (lastOffset != i) {
                    lastOffset = i;
                    float scrollDistance = -lastOffset;
                    float totalDistance = headerLayout.getMeasuredHeight() - headerLayout.getMinimumHeight();
                    // share of the collapsible range that has been scrolled
                    float scrolledRatio = scrollDistance / totalDistance;
                    // 消失区域是总区域的30%
                    float disappearDistance = 0.3f;
                    // The clamp also keeps percent at 0 for a non-negative ratio, so alpha never
                    // exceeds 1.
                    float percent = Math.max(0, Math.min(scrolledRatio, disappearDistance)) / disappearDistance;
                    // 当前不透明度，值在0-1之间
                    float alpha = 1 - percent;
                    imageView.setAlpha(alpha);
                    summaryTextView.setAlpha(alpha);

                    // Uses the unclamped ratio, so at full collapse (ratio 1) the title's left
                    // edge lands on the back button's right edge.
                    int translateDistanceX = titleTextView.getLeft() - backButton.getRight();
                    float translationX = - translateDistanceX * scrolledRatio;
                    titleTextView.setTranslationX(translationX);

                    // translateDistanceY is the shift that centres the title on the back button
                    // vertically. Subtracting lastOffset, which is zero or negative, adds the
                    // scrolled distance back: at offset -100, ratio 0.25 and a 40 px centring
                    // distance, translationY is -10 + 100 = 90.
                    float translateDistanceY = titleTextView.getTop() - backButton.getTop() - (backButton.getMeasuredHeight() - titleTextView.getMeasuredHeight()) / 2.0f;
                    float translationY = - translateDistanceY * scrolledRatio - lastOffset;
                    titleTextView.setTranslationY(translationY);
                }
            }
        });
    }

    /**
     * Last offset handled; starts at 0, the expanded position, and lets the listener skip
     * callbacks whose offset is unchanged.
     */
    private int lastOffset;

    /**
     * Adds the status bar height to the header's height and minimum height and to both buttons'
     * top margins, so the header content clears the status bar.
     */
    private void applyStatusBarPadding() {
        headerLayout = findViewById(R.id.header_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
        layoutParams.height += StatusBarUtil.getStatusBarHeight();
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setMinimumHeight(headerLayout.getMinimumHeight() + StatusBarUtil.getStatusBarHeight());
        ViewGroup.MarginLayoutParams backButtonLayoutParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        backButtonLayoutParams.topMargin += StatusBarUtil.getStatusBarHeight();
        backButton.setLayoutParams(backButtonLayoutParams);
        ViewGroup.MarginLayoutParams shareLayoutParams = (ViewGroup.MarginLayoutParams) shareButton.getLayoutParams();
        shareLayoutParams.topMargin += StatusBarUtil.getStatusBarHeight();
        shareButton.setLayoutParams(shareLayoutParams);
    }

    /**
     * Off here, because applyStatusBarPadding does this layout's status bar spacing itself.
     */
    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
