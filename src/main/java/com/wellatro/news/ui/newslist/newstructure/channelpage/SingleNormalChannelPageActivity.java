/*
 * Shows one channel's news list with a toolbar for title, share and subscribe, and swaps the list
 * fragment when the user subscribes or unsubscribes. onCreate reads the ChannelData extra, fills
 * the toolbar through onUpdate, picks the first fragment, then starts a delayed check that shows
 * the local diversion dialog once the list has items. Subscribe results rebuild channelData and
 * replace the fragment through showFragment, which also drops any observer left by that check.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdapterInterface;
import unnamed.AdapterProvider;
import unnamed.ActionReporter;
import unnamed.BackgroundExecutor;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelManager;
import unnamed.ChannelPushActions;
import unnamed.CommonBusinessModule;
import unnamed.DensityUtil;
import unnamed.ChannelUtils;
import unnamed.KuaiShouChannelFragment;
import unnamed.LocalDiversionDialog;
import unnamed.NovelContainerFragment;
import unnamed.SingleNormalChannelFragment;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.SubscribeTipHelper;
import unnamed.EventParamsProvider;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;
import unnamed.StringUtils;

/**
 * Activity used to show the news list of a single channel.
 */
public class SingleNormalChannelPageActivity extends BaseRefreshPageActivity implements View.OnClickListener,
        YdProgressButton.OnButtonClickListener, IChannelPresenter.UpdateListener, EventParamsProvider {
    /**
     * Read from the "channel_data" extra and replaced by onChannelAdded and onChannelDeleted;
     * protected because subclasses read its channel and pushMeta.
     */
    protected ChannelData channelData;
    private TextView titleText;
    private ImageView shareButton;
    private YdProgressButton channelBookButton;
    /**
     * Starts false and flips on each successful add or delete made on this page, so it is true
     * after an odd number of changes; onBackPressed reads it.
     */
    private boolean subscribed;
    private View backButton;
    /**
     * The fragment last passed to showFragment; the delayed check inspects whichever fragment is
     * current when it runs.
     */
    Fragment currentFragment;
    /**
     * Counts checks that found no adapter; it is never reset, so the retry budget covers the whole
     * page lifetime.
     */
    int retryCount;
    /**
     * Kept as a pair with the observer so unregisterDiversionObserver can detach it; both are null
     * when nothing is registered.
     */
    private RecyclerView.Adapter observedAdapter;
    private RecyclerView.AdapterDataObserver diversionObserver;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_channel_page_fragment_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        Intent intent = getIntent();
        // Must be set before onUpdate and the fragment builders, which all dereference
        // channelData.channel; a missing extra makes the onUpdate call throw a
        // NullPointerException.
        channelData = (ChannelData) intent.getSerializableExtra("channel_data");
        titleText = (TextView) findViewById(R.id.txtTitle);
        shareButton = (ImageView) findViewById(R.id.share);
        channelBookButton = (YdProgressButton) findViewById(R.id.channel_book);
        backButton = findViewById(R.id.btnBack);
        setupVideoViews((FloatView) findViewById(R.id.float_video_view));

        backButton.setOnClickListener(this);
        channelBookButton.setOnButtonClickListener(this);
        shareButton.setOnClickListener(this);
        onUpdate(channelData.channel);
        // Novel channels get their own container. Both other builders go through
        // createContentFragment and register this activity as the update listener.
        if (Channel.isNovelChannel(channelData.channel.fromId)) {
            showFragment(NovelContainerFragment.newInstance(false));
        } else {
            if (ChannelManager.getInstance().isSubscribed(channelData.channel)) {
                showFragment(createChannelFragment());
            } else {
                showFragment(createFallbackFragment());
            }
        }
        if (vrVideoConfig != null) {
            vrVideoConfig.setPushMeta(channelData.pushMeta);
        }
        if (normalVideoConfig != null) {
            normalVideoConfig.setPushMeta(channelData.pushMeta);
        }
        scheduleFragmentCheck();
    }

    /**
     * Waits for the fragment's adapter (retrying a few times), then shows the diversion
     * dialog as soon as the list has content.
     */
    private void scheduleFragmentCheck() {
        // Posted with a 200 ms delay. With retryCount starting at 0, a missing adapter is retried
        // while the count is 0 through 5, so at most seven checks run, the last about 1.4 s after
        // onCreate.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stopping here also ends the retry chain, so a closing page neither shows a
                // dialog nor reschedules.
                if (isFinishing()) {
                    return;
                }
                // A fragment that is not an AdapterProvider ends the check with no dialog and no
                // retry.
                if (currentFragment instanceof AdapterProvider) {
                    final AdapterInterface adapter = ((AdapterProvider) currentFragment).getAdapter();
                    if (adapter == null) {
                        if (retryCount <= 5) {
                            retryCount++;
                            scheduleFragmentCheck();
                        }
                    } else {
                        if (!adapter.isEmpty()) {
                            LocalDiversionDialog.showForChannel(SingleNormalChannelPageActivity.this, channelData.channel);
                        } else if (adapter instanceof RecyclerView.Adapter) {
                            final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    checkAndUnregister();
                                }

                                @Override
                                public void onItemRangeInserted(int positionStart, int itemCount) {
                                    checkAndUnregister();
                                }

                                // Unregisters right after showing, so each registration shows the
                                // dialog at most once; changes that leave the list empty keep it
                                // waiting.
                                private void checkAndUnregister() {
                                    if (!adapter.isEmpty()) {
                                        LocalDiversionDialog.showForChannel(SingleNormalChannelPageActivity.this, channelData.channel);
                                        unregisterDiversionObserver();
                                    }
                                }
                            };
                            ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(observer);
                            // Stored so showFragment and onDestroy can detach the observer if the
                            // list never fills.
                            observedAdapter = (RecyclerView.Adapter) adapter;
                            diversionObserver = observer;
                        }
                    }
                }
            }
        }, 200L);
    }

    @Override
    public void onDestroy() {
        // Detached before super, so an adapter that outlives the page cannot show a dialog for it.
        unregisterDiversionObserver();
        super.onDestroy();
    }

    private void unregisterDiversionObserver() {
        // The null check makes repeated calls harmless, for example from the observer and then
        // from onDestroy.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(diversionObserver);
            observedAdapter = null;
            diversionObserver = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackClicked();
        } else if (v == shareButton) {
            showShareDialog();
        }
    }

    /**
     * Overridable hook for the toolbar back button only; the system back key goes straight to
     * onBackPressed.
     */
    protected void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Example: the user subscribes once on this page, subscribed becomes true, and back opens
        // the home screen at this channel before the page closes.
        if (subscribed) {
            NavibarHomeActivity.launchToChannel(this, channelData.channel.fromId, false);
        }
        super.onBackPressed();
    }

    protected void showShareDialog() {
        ChannelShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(channelData.channel);
        ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                .setShareDataAdapter(shareDataAdapter))
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Selected state means unsubscribe; the re-check ignores the click if the channel is no
        // longer subscribed.
        if (ChannelManager.getInstance().isSubscribed(channelData.channel)) {
            // Uses the manager's stored Channel for this id and group when one exists; otherwise
            // the launch copy is deleted.
            Channel channel = ChannelManager.getInstance().findChannel(channelData.channel.id, channelData.groupFromId);
            if (channel != null) {
                channelData.channel = channel;
            }
            channelBookButton.start();
            ChannelManager.getInstance().deleteChannel(channelData.channel, new ChannelManager.ChannelDeleteCallback() {
                @Override
                public void onResult(int errorCode) {
                    // The callback can arrive while the page is closing, and the UI updates are
                    // skipped then.
                    if (isFinishing())
                        return;
                    if (errorCode == 0) {
                        channelBookButton.showSuccess();
                        onChannelDeleted();
                    } else {
                        channelBookButton.showFailure();
                        ChannelPushActions.showDeleteChannelError(errorCode);
                    }
                }
            });
        }
    }

    protected void onChannelDeleted() {
        subscribed = !subscribed;
        ToastUtil2.showToast(R.string.delete_channel_success, true);
        EventBus.getDefault().post(new ChannelChangeEvent(channelData.channel.id, channelData.channel.name, false));
        // Rebuilt with source type 37, and the channel id is set back to its fromId before the
        // fallback list replaces the channel list.
        channelData = ChannelData.newBuilder(channelData)
                .setSourceType(37)
                .build();
        channelData.channel.id = channelData.channel.fromId;
        showFragment(createFallbackFragment());
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // Unselected state means subscribe; the re-check skips the request if the channel is
        // already subscribed.
        if (!ChannelManager.getInstance().isSubscribed(channelData.channel)) {
            channelBookButton.start();
            // Reported before the request, so it is logged even when adding fails.
            ChannelPushActions.reportCreateChannel(channelData.channel, channelData.groupId, channelData.groupFromId, channelData.actionSource);
            ChannelManager.getInstance().addChannel(channelData.groupId, channelData.channel, "channel_news_list", ChannelManager.getInstance().getGroupByFromId(channelData.groupFromId), new ChannelManager.ChannelFollowCallback() {
                @Override
                public void onResult(int errorCode, Channel channel) {
                    if (isFinishing()) {
                        return;
                    }
                    // A null channel counts as failure even when errorCode is 0, and it is shown
                    // as error -1; otherwise 0 means success.
                    if (channel == null) {
                        channelBookButton.showFailure();
                        ChannelPushActions.showCreateChannelError(-1);
                    } else if (errorCode == 0) {
                        channelBookButton.showSuccess();
                        onChannelAdded(channel);
                    } else {
                        channelBookButton.showFailure();
                        ChannelPushActions.showCreateChannelError(errorCode);
                    }
                }
            });
        }
    }

    protected void onChannelAdded(Channel channel) {
        subscribed = !subscribed;
        SubscribeTipHelper.showSubscribedTip(this, channel, null);
        // Switches to the Channel returned by the manager, with source type 1, so the new list is
        // built from it.
        channelData = ChannelData.newBuilder(channelData)
                .setChannel(channel)
                .setSourceType(1)
                .build();
        showFragment(createChannelFragment());
    }

    private void showFragment(Fragment fragment) {
        // Any observer belongs to the outgoing fragment's adapter, so it is detached before the
        // swap.
        unregisterDiversionObserver();
        // Set before the commit, so a pending delayed check already sees the new fragment.
        this.currentFragment = fragment;
        // commitAllowingStateLoss lets the swap run from ChannelManager callbacks even after state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private Fragment createChannelFragment() {
        Fragment fragment = createContentFragment();
        if (fragment instanceof IChannelPresenter.ChannelView) {
            ((IChannelPresenter.ChannelView) fragment).setUpdateListener(this);
        }
        return fragment;
    }

    private Fragment createFallbackFragment() {
        Fragment fragment = createContentFragment();
        if (fragment instanceof IChannelPresenter.ChannelView) {
            ((IChannelPresenter.ChannelView) fragment).setUpdateListener(this);
        }
        return fragment;
    }

    /**
     * A KuaiShou video channel gets KuaiShouChannelFragment; every other channel gets
     * SingleNormalChannelFragment. Subclasses may override this.
     */
    protected Fragment createContentFragment() {
        return Channel.isKuaiShouVideoChannel(channelData.channel) ?
                KuaiShouChannelFragment.newInstance(channelData) :
                SingleNormalChannelFragment.newInstance(channelData);
    }

    @Override
    public void onUpdate(Channel channel) {
        if (channel.canBeShared()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // Shown only for subscribable channels when ChannelUtils.isZtChannel is false. The
        // selected state follows subscription in the group from getChannelGroupId.
        if (channel.canSubscribe() && !ChannelUtils.isZtChannel()) {
            channelBookButton.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isSubscribedInGroup(channel, getChannelGroupId())) {
                channelBookButton.setSelected(true);
            } else {
                channelBookButton.setSelected(false);
            }
            // With share hidden, the book button is pinned to the parent's right edge with a 15 dp
            // right margin.
            if (shareButton.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) channelBookButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(15.0F), 0);
                channelBookButton.setLayoutParams(layoutParams);
            }
        } else {
            channelBookButton.setVisibility(View.GONE);
        }
        // An empty name keeps the previous title.
        if (!StringUtils.isEmpty(channel.name)) {
            titleText.setText(channel.name);
        }
    }

    protected String getChannelGroupId() {
        String groupId = CommonBusinessModule.getInstance().channelId;
        // Example: an empty CommonBusinessModule channelId yields the group "g181".
        return TextUtils.isEmpty(groupId) ? "g181" : groupId;
    }

    @Override
    public int getPageEnumId() {
        // channelData is null until onCreate reads the extra, and the parent's value is used then;
        // otherwise the result is 40 when subscribed and 48 when not.
        if (channelData != null) {
            return ChannelManager.getInstance().isSubscribed(channelData.channel) ? 40 : 48;
        }
        return super.getPageEnumId();
    }

    @Override
    public void addOfflineEventParams(UserActionReporter.ActionBuilder actionBuilder) {

    }

    @Override
    public void addOnlineEventParams(ActionReporter reporter) {
        reporter.setPage("PageChannel");
        // Sends an empty fromId when channelData or its channel is missing.
        reporter.setChannelFromId(channelData == null || channelData.channel == null ? "" : channelData.channel.fromId);
    }

    public static void launchNormalChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, SingleNormalChannelPageActivity.class);
        // The key must match the one onCreate reads.
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    public YdProgressButton getChannelBookBtn() {
        return channelBookButton;
    }

    @Override
    protected int getVideoType() {
        return 7;
    }
}
