/*
 * Shows a team's channel feed under a header with the team's name and icon, a change-team button
 * and a floating video player. onCreate reads the launch extras into a ChannelEntity. setupLayout
 * then wires the header, builds the feed and binds the video presenters. Picking a team in the
 * dialog rewrites the channel's ids to that team, redraws the header and replaces the feed
 * fragment. The channel field is therefore shared state that the header, the feed builder and the
 * picker all read or write.
 */
package com.wellatro.news.ui.worldcup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.worldcup.widget.SelectTeamDialog;
import com.wellatro.video.view.FloatView;

import unnamed.ChannelEntity;
import unnamed.ChannelFeedFragment;
import unnamed.EventLogger;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import unnamed.FragmentBinder;
import unnamed.PageParams;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.TeamConfig;
import unnamed.TeamManager;
import unnamed.ThemeManager;
import unnamed.VideoPresenter;
import com.wellatro.video.VideoManager;

@SuppressLint("Registered")
@NBSInstrumented
public class WorldCupTeamChannelActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private ViewGroup naviBar;
    private ImageView naviBackground;
    private ImageView backButton;
    private TextView changeTeamView;

    /**
     * Created by parseIntent and later rewritten with the selected team id by the picker. Every
     * new feed fragment is built from it.
     */
    ChannelEntity channel;
    private ViewGroup teamLayout;
    private ImageView teamIconView;
    private TextView teamNameView;
    private ChannelFeedFragment feedFragment;

    private int sourceType = 1;

    /**
     * Uses the same extra keys as WorldCupChannelActivity.launch, which parseIntent here reads
     * back. source_type is always 1, and a null channel gives an intent without extras.
     */
    public static void launch(@NonNull Activity activity, @NonNull ChannelEntity channel) {
        Intent intent = new Intent(activity, WorldCupTeamChannelActivity.class);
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
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public int getPageEnumId() {
        return 3002;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // parseIntent runs before setupLayout because initViews picks the team, and loadFragment
        // builds the feed, from the channel it creates.
        setContentView(R.layout.activity_channel_page);
        parseIntent();
        setupLayout();
        // A page-view report is sent on every creation, including recreation after a configuration
        // change.
        new EventLogger.Builder(2301).setPageEnumId(3002).report();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Missing string extras become null and missing booleans false; the source type defaults to 1.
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
            sourceType = intent.getIntExtra("source_type", 1);
        }
    }

    private void setupLayout() {
        // Views are found first because loadFloatView hands naviBar to the video manager.
        initViews();
        loadFragment();
        loadFloatView();
    }

    private void initViews() {
        naviBar = findViewById(R.id.naviBar);
        naviBackground = findViewById(R.id.navibg);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        changeTeamView = findViewById(R.id.changeTeam);
        changeTeamView.setOnClickListener(this);
        teamLayout = findViewById(R.id.teamLayout);
        teamIconView = findViewById(R.id.teamIcon);
        teamNameView = findViewById(R.id.teamName);
        // Push the info layout below the status bar
        if (StatusBarUtil.hasStatusBarPadding()) {
            // Adds the status bar height to the info layout's top margin and keeps the other
            // margins. For example, a 20px top margin becomes 80px with a 60px status bar.
            int height = StatusBarUtil.getStatusBarHeight();
            LinearLayout naviInfoLayout = findViewById(R.id.info_layout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)naviInfoLayout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin + height, params.rightMargin, params.bottomMargin);
            naviInfoLayout.setLayoutParams(params);
        }
        // Without a channel the team block is hidden; otherwise the team is looked up by channel
        // id.
        if (channel != null) {
            showTeam(TeamManager.getInstance().getTeam(channel.channelId));
        } else {
            showTeam((TeamManager.TeamInfo)null);
        }
    }

    /**
     * Both branches set the same background drawable, so only the team block's visibility, name
     * and icon depend on the team. The icon is found by looking up the team's icon name as a
     * drawable resource in this package.
     */
    void showTeam(TeamManager.TeamInfo team) {
        changeTeamView.setTextColor(ThemeManager.getInstance().getTextColor());
        if (team == null) {
            naviBackground.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.team_russia));
            teamLayout.setVisibility(View.INVISIBLE);
        } else {
            teamLayout.setVisibility(View.VISIBLE);
            teamNameView.setText(team.getName());
            naviBackground.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.team_russia));
            teamIconView.setImageDrawable(ResourceUtils.getDrawableById(ResourceUtils.getIdentifier(team.getIconName(), "drawable", getPackageName())));
        }
    }

    public void loadFloatView() {
        FloatView floatView = (FloatView)findViewById(R.id.float_video_view);
        VideoManager.getInstance().setToolbarContainer(this, naviBar);
        VideoManager.getInstance().setToolbarContainer(this, getRootContainer());
        // Binds the float view to a VR presenter and a normal presenter for this page, both
        // created with the default binder. This must happen before getPresenter fetches them on
        // the next lines.
        VideoManager.getInstance().bindFloatView(this, floatView,
                VideoPresenterFactory.createPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, PageParams.create(getPageEnumId(), 0), FragmentBinder.getDefault()),
                VideoPresenterFactory.createPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, PageParams.create(getPageEnumId(), 0), FragmentBinder.getDefault()));
        VideoPresenter normalPlayer = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        // Both presenters are registered with the binder, but only the normal one is attached to
        // this activity.
        FragmentBinder.register(this, normalPlayer);
        FragmentBinder.register(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
        FragmentBinder.attach(this, normalPlayer);
    }

    /**
     * Any existing feed is always removed and a new one added, whether the system restored it or
     * this method built it earlier. The feed therefore always matches the current channel and the
     * team group settings.
     */
    void loadFragment() {
        if (feedFragment == null) {
            // A feed restored with a recreated activity is replaced too.
            feedFragment = (ChannelFeedFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        if (feedFragment != null) {
            // Removal and addition are two separate transactions committed in this order. Both
            // allow state loss, so after state is saved either may not be kept.
            getSupportFragmentManager().beginTransaction().remove(feedFragment).commitAllowingStateLoss();
            feedFragment = null;
        }
        feedFragment = ChannelFeedFragment.newInstance(ChannelData.newBuilder()
                .setChannel(channel)
                .setGroupFromId(TeamConfig.getInstance().fromId)
                .setGroupId(TeamConfig.getInstance().groupId)
                .setSourceType(1)
                .build());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feedFragment).commitAllowingStateLoss();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_world_cup_team_layout;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap every click. Ids other than the two
        // buttons fall through with no action.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.changeTeam:
                showTeamPicker();
                break;
            case R.id.btnBack:
                onBackClicked();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClicked() {
        finish();
    }

    private void showTeamPicker() {
        // Reports the change-team click before the dialog opens.
        new EventLogger.Builder(2502).setPageEnumId(3002).setElementId(814).report();
        SelectTeamDialog dialog = new SelectTeamDialog(this);
        dialog.show();
        dialog.setListener(new SelectTeamDialog.SelectionListener() {
            @Override
            public void onSelectionSaved() {
                // On save, the team id is read back from TeamManager rather than from the dialog.
                // The header is redrawn, both channel ids become the team id, and loadFragment
                // swaps in a feed for that team. The channel must be non-null here.
                String teamId = TeamManager.getInstance().getSelectedTeamId();
                showTeam(TeamManager.getInstance().getTeam(teamId));
                channel.channelId = teamId;
                channel.fromId = teamId;
                loadFragment();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        // As in the channel page, each lifecycle override reports to the performance monitor
        // around its call to super.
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
