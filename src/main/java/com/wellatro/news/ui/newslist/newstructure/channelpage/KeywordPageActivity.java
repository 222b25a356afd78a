/*
 * Shows news for a keyword and lets the user subscribe to it as a channel. The page starts on a
 * keyword fragment. Subscribing creates a channel through ChannelManager, stores it in channelData
 * and swaps in a NormalChannelFragment. Unsubscribing deletes the channel, posts a
 * ChannelChangeEvent, clears channelData and returns to the keyword fragment. Whether channelData
 * is null therefore tells which fragment is shown, what gets shared and which fromId is reported.
 * The channel fragment calls back into onUpdate, which sets the share and subscribe buttons'
 * visibility, their layout and the title.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionReporter;
import unnamed.ChannelChangeEvent;
import unnamed.SubscribeTipHelper;
import unnamed.ChannelManager;
import unnamed.ChannelPushActions;
import unnamed.NormalChannelFragment;
import unnamed.KeywordChannelFragment;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.ToastUtil2;
import unnamed.DensityUtil;
import unnamed.EventParamsProvider;
import unnamed.UserActionReporter;
import unnamed.StringUtils;

@NBSInstrumented
public class KeywordPageActivity extends BaseRefreshPageActivity implements View.OnClickListener,
        YdProgressButton.OnButtonClickListener, IChannelPresenter.UpdateListener,
        KeywordChannelPresenter.KeywordListener, EventParamsProvider {
    public NBSTraceUnit _nbs_trace;

    private TextView titleView;
    private View backButton;
    private ImageView shareButton;
    private YdProgressButton subscribeButton;

    /**
     * Read from the intent in onCreate; used for the title, for channel creation and for the
     * keyword fragment.
     */
    private KeywordData keywordData;
    /**
     * Non-null only while the keyword is subscribed as a channel on this page: set after a
     * successful create and cleared after a delete.
     */
    private ChannelData channelData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.fragment_channel_page);
        // launch stores this under "keyword_data". If the extra is missing, the read of
        // keywordData.keyword below fails.
        keywordData = (KeywordData) getIntent().getSerializableExtra("keyword_data");
        titleView = (TextView) findViewById(R.id.txtTitle);
        shareButton = (ImageView) findViewById(R.id.share);
        subscribeButton = (YdProgressButton) findViewById(R.id.channel_book);
        backButton = findViewById(R.id.btnBack);
        // Called after setContentView because the float view comes from this layout.
        setupVideoViews((FloatView) findViewById(R.id.float_video_view));

        backButton.setOnClickListener(this);
        subscribeButton.setOnButtonClickListener(this);
        shareButton.setOnClickListener(this);
        titleView.setText(keywordData.keyword);
        // The page always opens on the keyword fragment, since channelData is still null at
        // creation.
        showFragment(createKeywordFragment(keywordData));
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_channel_page_fragment_layout;
    }

    @Override
    public void onClick(View v) {
        // The monitoring enter and exit calls wrap both branches.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == backButton) {
            onBackPressed();
        } else if (v == shareButton) {
            Channel channel;
            // With no subscribed channel, a bare Channel that holds only the keyword name is
            // shared.
            if (channelData == null) {
                channel = new Channel();
                channel.name = keywordData.keyword;
            } else {
                channel = channelData.channel;
            }

            ChannelShareDataAdapter shareData = new ChannelShareDataAdapter(channel);
            final ShareBottomSheetDialogFragment fragment = ShareBottomSheetDialogFragment.newInstance(
                    new ShareBottomSheetDialogFragment.ShareArgsBuilder().setShareDataAdapter(shareData));
            fragment.show(getSupportFragmentManager(), null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Does nothing while no channel is held, so the button shows no progress.
        if (channelData != null) {
            subscribeButton.start();
            ChannelManager.getInstance().deleteChannel(channelData.channel, new ChannelManager.ChannelDeleteCallback() {
                @Override
                public void onDeleted(int statusCode) {
                    // The callback can arrive after the page closes; returning early leaves the
                    // views untouched.
                    if (isFinishing()) return;
                    // Status 0 means success; any other code is shown as a delete error.
                    if (statusCode == 0) {
                        subscribeButton.showSuccess();
                        removeChannel();
                    } else {
                        subscribeButton.showFailure();
                        ChannelPushActions.showDeleteChannelError(statusCode);
                    }
                }
            });
        }
    }

    private void removeChannel() {
        if (channelData != null) {
            // The event carries false for the removed channel and is posted before the page swaps
            // back to the keyword fragment.
            EventBus.getDefault().post(new ChannelChangeEvent(channelData.channel.id, channelData.channel.name, false));
            channelData = null;
            ToastUtil2.show(R.string.delete_channel_success, true);
            showFragment(createKeywordFragment(keywordData));
        }
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // The channel to create carries only the keyword name; the callback supplies the created
        // channel.
        Channel channel = new Channel();
        channel.name = keywordData.keyword;
        subscribeButton.start();
        // The create action is reported before the request is sent, so it is logged even when
        // creation fails.
        ChannelPushActions.reportCreateChannel(channel, keywordData.groupId, keywordData.groupFromId, keywordData.actionSource);
        // create channel
        ChannelManager.getInstance().createChannel(keywordData.groupId, channel,
                "channel_news_list", ChannelManager.getInstance().resolveGroupFrom(keywordData.groupFromId),
                new ChannelManager.ChannelFollowCallback() {
                    @Override
                    public void onCreated(int statusCode, Channel channel) {
                        if (isFinishing()) return;
                        // A null channel counts as failure whatever the status, and is reported
                        // with code -1.
                        if (channel == null) {
                            subscribeButton.showFailure();
                            ChannelPushActions.showCreateChannelError(-1);
                        } else if (statusCode == 0) {
                            subscribeButton.showSuccess();
                            onChannelSubscribed(channel);
                        } else {
                            subscribeButton.showFailure();
                            ChannelPushActions.showCreateChannelError(statusCode);
                        }
                    }
                });
    }

    protected void onChannelSubscribed(Channel channel) {
        SubscribeTipHelper.showSubscribedTip(KeywordPageActivity.this, channel, null);
        // Built from the created channel plus the keyword's group id and group from id.
        channelData = ChannelData.newBuilder()
                .setChannel(channel)
                .setGroupId(keywordData.groupId)
                .setGroupFromId(keywordData.groupFromId)
                .setSourceType(1)
                .build();
        // Replacing the fragment moves the page from keyword results to the channel's own list.
        showFragment(createChannelFragment(channelData));
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a network callback swap fragments even after
        // onSaveInstanceState, where commit would throw IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /** 订阅Channel后新建的Fragment */
    protected Fragment createChannelFragment(ChannelData channelData) {
        NormalChannelFragment channelFragment = NormalChannelFragment.newInstance(channelData);
        // The channel fragment reports channel changes back through onUpdate.
        channelFragment.setUpdateListener(this);
        return channelFragment;
    }

    /** 关键字fragment */
    private Fragment createKeywordFragment(KeywordData keywordData) {
        KeywordChannelFragment keywordChannelFragment = KeywordChannelFragment.newInstance(keywordData);
        // The keyword fragment reports through the KeywordListener interface this activity
        // implements.
        keywordChannelFragment.setKeywordListener(this);
        return keywordChannelFragment;
    }

    /**
     * 更新数据
     *
     * @param channel 频道数据
     */
    @Override
    public void onUpdate(Channel channel) {
        // Button visibility follows the channel's flags again on every update.
        if (channel.canBeShared()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        if (channel.canSubscribe()) {
            subscribeButton.setVisibility(View.VISIBLE);
            // The selected state mirrors whether ChannelManager already holds the channel as
            // subscribed.
            boolean albumSubed = ChannelManager.getInstance().isSubscribed(channel);
            subscribeButton.setSelected(albumSubed);
            //处理下按钮布局
            if (shareButton.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(15.0F), 0);
                subscribeButton.setLayoutParams(layoutParams);
            }
        } else {
            subscribeButton.setVisibility(View.GONE);
            // With subscribe hidden, a visible share button takes the right edge with a 3 dp
            // margin.
            if (shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(3.0F), 0);
                shareButton.setLayoutParams(layoutParams);
            }
        }
        // The title changes only for a non-empty name that does not start with "vsct"; otherwise
        // the keyword title set in onCreate stays.
        if (!StringUtils.isEmpty(channel.name) && !channel.name.startsWith("vsct")) {
            titleView.setText(channel.name);
        }
    }

    @Override
    public void addOfflineEventParams(UserActionReporter.ActionBuilder builder) {
    }

    @Override
    public void addOnlineEventParams(ActionReporter addition) {
        addition.setPageName("PageChannel");
        // An empty fromId is sent while no channel is subscribed.
        addition.setFromId(channelData == null || channelData.channel == null ? "" : channelData.channel.fromId);
    }

    public static void launch(Activity context, KeywordData keywordData) {
        // KeywordData must be Serializable, because onCreate reads it back with
        // getSerializableExtra.
        Intent intent = new Intent(context, KeywordPageActivity.class);
        intent.putExtra("keyword_data", keywordData);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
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
    public void onResume() {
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
