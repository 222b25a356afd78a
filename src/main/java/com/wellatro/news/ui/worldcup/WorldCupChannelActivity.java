/*
 * Hosts a channel page with a collapsing header and a horizontal navigation strip above a channel
 * feed fragment. onCreate inflates the layout and registers with the event bus. It then wires the
 * views, reads the launch extras and overwrites the channel identity with fixed values before it
 * builds the feed. Page data and refresh requests arrive on the main thread through the two
 * onEventComming handlers. The first fills the navigation adapter and may play a one-time tips
 * animation, and the second reloads the feed. The app bar's scroll offset drives the header logo
 * fade and decides whether pull-to-refresh is allowed.
 */
package com.wellatro.news.ui.worldcup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelEntity;
import unnamed.ChannelFeedFragment;
import unnamed.ChannelSubscribeChecker;
import unnamed.DensityUtil;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import unnamed.LogUtils;
import unnamed.ChannelManager;
import unnamed.KeyValueStore;
import unnamed.SpaceItemDecoration;
import unnamed.StatusBarUtil;
import unnamed.ToolbarAlphaListener;
import unnamed.BackgroundExecutor;
import unnamed.WorldCupDataEvent;
import unnamed.WorldCupNavAdapter;
import unnamed.WorldCupPageData;
import unnamed.WorldCupRefreshEvent;

@NBSInstrumented
public class WorldCupChannelActivity extends HipuBaseAppCompatActivity  {

    public NBSTraceUnit _nbs_trace;

    AppBarLayout appBarLayout;
    private Toolbar toolbar;

    private RecyclerView navRecycler;
    private WorldCupNavAdapter navAdapter;
    ChannelFeedFragment feedFragment;

    private YdFrameLayout logosContainer;
    private YdImageView backButton;
    YdRelativeLayout logoLayout;
    YdImageView logoImage;
    ImageView tipsImage;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Built by parseIntent from the launch extras and partly overwritten by initChannelData. It is
     * shared with the feed fragment and with the subscription check in the offset listener.
     */
    ChannelEntity channel;

    /**
     * Holds the tips animation once showTipsAnimation has run; onDestroy cancels it and sets this
     * back to null.
     */
    private TranslateAnimation tipsAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by exitMethod at the end, so the
        // whole creation path is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.isTranslucentEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.layout_worldcup_channel);
        // The handlers touch navAdapter and feedFragment, which initViews and initChannelData
        // create later in this same call.
        EventBus.getDefault().register(this);
        // The order matters. initViews must run before initChannelData, because its initFragment
        // adds listeners to appBarLayout. parseIntent must run before initChannelData, which
        // writes into the channel that parseIntent creates.
        initViews();
        parseIntent();
        initChannelData();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Copies the channel's fields into extras under the keys parseIntent reads back, and
     * source_type is always 1. With a null channel the activity still starts but gets no extras,
     * so parseIntent ends up with null strings and false flags.
     */
    public static void launch(@NonNull Activity activity, @NonNull ChannelEntity channel) {
        Intent intent = new Intent(activity, WorldCupChannelActivity.class);
        if (channel != null) {
            intent.putExtra("channelid", channel.channelId);
            intent.putExtra("channelname", channel.channelName);
            intent.putExtra("channelimage", channel.channelImage);
            intent.putExtra("from_id", channel.fromId);
            intent.putExtra("channel_unsubscribable_flag", channel.unsubscribableFlag);
            intent.putExtra("channeltype", channel.channelType);
            intent.putExtra("channel_unshare_flag", channel.unshareFlag);
            intent.putExtra("source_type", 1);
        }
        activity.startActivity(intent);
        // Slides the new page in from the right while the calling page stays in place.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public int getPageEnumId() {
        return 3001;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarShadowEnabled() {
        return false;
    }

    @Override
    protected boolean isNightModeSupported() {
        return false;
    }

    /**
     * Rebuilds a ChannelEntity from the extras written by launch and sets the base class's launch
     * flag and source type. Missing strings become null, missing booleans become false, and a
     * missing source type defaults to 1.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mLaunchFlag = false;
        if (intent != null) {
            channel = new ChannelEntity();
            channel.channelId = intent.getStringExtra("channelid");
            channel.channelName = intent.getStringExtra("channelname");
            channel.channelImage = intent.getStringExtra("channelimage");
            channel.fromId = intent.getStringExtra("from_id");
            channel.unsubscribableFlag = intent.getBooleanExtra("channel_unsubscribable_flag", false);
            channel.channelType = intent.getStringExtra("channeltype");
            channel.unshareFlag = intent.getBooleanExtra("channel_unshare_flag", false);
            mSourceType = intent.getIntExtra("source_type", 1);
        }
    }

    /**
     * The intent's id, from id and name are discarded because all three are forced to fixed
     * values. The id is then replaced by the channel manager's entry for that id and group, if one
     * exists. Image, type and flags still come from the intent. For example, if the manager has no
     * such channel, both ids keep the fixed value.
     */
    private void initChannelData() {
        channel.channelId = "u9607";
        channel.fromId = "u9607";
        channel.channelName = "世界杯";
        Channel entity = ChannelManager.getInstance().getChannel("u9607", "g181");
        if (entity != null) {
            channel.channelId = entity.id;
        }
        initFragment();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar_navi_detail);
        toolbar.setNavigationIcon(null);
        logoLayout = findViewById(R.id.rlLogoLayout);
        appBarLayout = findViewById(R.id.appbar_navi_detail);
        backButton = findViewById(R.id.btnBack);
        logoImage = findViewById(R.id.ivDoubleLogo);
        logosContainer = findViewById(R.id.ylLogosLayout);
        navRecycler = findViewById(R.id.rlNavigationLayout);
        tipsImage = findViewById(R.id.ivTips);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_navi_detail);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The spacing values are given in dp and converted to pixels, so the gaps between nav
        // items scale with screen density.
        navRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(14.0f), DensityUtil.dip2px(16.0f), DensityUtil.dip2px(16.0f)));
        navRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new WorldCupNavAdapter(this);
        navRecycler.setAdapter(navAdapter);

        // Extend the header views by the status bar height
        if (StatusBarUtil.hasStatusBarPadding()) {
            // Every header part grows or shifts by the same amount. With a 60px status bar, a
            // 300px collapsing toolbar becomes 360px, the toolbar grows by 60px, and the logos and
            // back button move 60px down, clear of the translucent status bar.
            int height = StatusBarUtil.getStatusBarHeight();
            AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams();
            collapsingParams.height += height;
            collapsingToolbar.setLayoutParams(collapsingParams);

            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams)toolbar.getLayoutParams();
            toolbarParams.height += height;
            toolbar.setLayoutParams(toolbarParams);

            CollapsingToolbarLayout.LayoutParams logoParams = (CollapsingToolbarLayout.LayoutParams)logosContainer.getLayoutParams();
            logoParams.topMargin += height;
            logosContainer.setLayoutParams(logoParams);

            CollapsingToolbarLayout.LayoutParams backParams = (CollapsingToolbarLayout.LayoutParams)backButton.getLayoutParams();
            backParams.topMargin += height;
            backButton.setLayoutParams(backParams);
        }

        // The compact logo appears only once the large logo layout has faded out completely (alpha
        // exactly 0). At any partial alpha it stays invisible, so the two logos are never shown
        // together.
        appBarLayout.addOnOffsetChangedListener(new ToolbarAlphaListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                logoLayout.setAlpha(alpha);
                if (alpha == 0.0f) {
                    logoImage.setVisibility(View.VISIBLE);
                } else {
                    logoImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Returns false because onCreate in this class adds the translucent status flag itself.
     */
    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    private void initFragment() {
        // After a recreation the fragment manager may already hold the feed. Reusing it, and
        // adding only a newly built one, keeps the container from getting a second feed.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        feedFragment = restored instanceof ChannelFeedFragment ? (ChannelFeedFragment) restored : ChannelFeedFragment.newInstance(ChannelData.newBuilder()
                .setChannel(channel)
                .setGroupFromId("g181")
                .setGroupId("g181")
                .setSourceType(1)
                .build());
        // Listeners are set on both a reused and a new fragment, so the callbacks always refer to
        // this activity's app bar.
        feedFragment.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {

                // Expands the header instantly and re-enables refresh, without the subscription
                // check that the offset listener below applies.
                appBarLayout.setExpanded(true, false);
                feedFragment.setRefreshEnabled(true);
            }
        });
        // Pull-to-refresh only while the header is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.logDebug("verticalOffset", "verticalOffset:" + verticalOffset);
                // Offset 0 means the app bar is fully expanded. Any collapse makes the offset
                // negative and disables refresh, and so does an unsubscribed channel, so pulling
                // down can only refresh at the top of the header.
                if (verticalOffset == 0 && ChannelSubscribeChecker.getInstance().isSubscribed(channel, "g181")) {
                    feedFragment.setRefreshEnabled(true);
                } else {
                    feedFragment.setRefreshEnabled(false);
                }
            }
        });
        // Only a newly built fragment is added. commitAllowingStateLoss lets the add go through
        // even after state was saved, but then the transaction may not survive a later restore.
        if (feedFragment != restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feedFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus after super.onDestroy. It then cancels the tips animation,
        // detaches it from the image and drops the reference.
        EventBus.getDefault().unregister(this);
        if (tipsAnimation != null) {
            tipsAnimation.cancel();
            tipsImage.clearAnimation();
            tipsAnimation = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(WorldCupDataEvent event) {
        // Events without page data are ignored. The tips animation plays at most once while the
        // stored flag stays set. The flag is written right after the first animation starts, so
        // later events and later launches skip it. data.tips must be non-null here.
        WorldCupPageData data = event.pageData;
        if (data != null) {
            navAdapter.setData(data);
            if (!data.tips.isEmpty() && !KeyValueStore.getBoolean("show_tips_in_worldcupchannelactivity")) {
                showTipsAnimation();
                KeyValueStore.putBoolean("show_tips_in_worldcupchannelactivity", true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(WorldCupRefreshEvent event) {
        // Only type 1 reloads the feed; any other type is ignored.
        if (event.type == 1) {
            feedFragment.getFeedView().refresh();
        }
    }

    private void showTipsAnimation() {
        tipsImage.setVisibility(View.VISIBLE);
        // Moves the tips image 6dp down and back. Each pass takes 500ms, and 3 repeats in reverse
        // mode give 4 passes (down, up, down, up). That is about 2 seconds in all, ending at the
        // starting position.
        tipsAnimation = new TranslateAnimation(0, 0, 0, DensityUtil.dip2px(6.0f));
        tipsAnimation.setInterpolator(new AccelerateInterpolator());
        tipsAnimation.setDuration(500);
        tipsAnimation.setRepeatCount(3);
        tipsAnimation.setRepeatMode(Animation.REVERSE);
        tipsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image 1000ms after the bounce ends instead of at once.
                BackgroundExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipsImage.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tipsImage.startAnimation(tipsAnimation);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports to the performance monitor before calling super.
        // onRestart also closes its measurement after super returns.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
