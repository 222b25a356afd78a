/*
 * Hosts one channel's list page inside a bottom tab. newInstance stores the tab's fromId, title
 * and the source "BottomIcon" as arguments, and onCreate reads them back. onCreateView inflates
 * the layout, registers a receiver that reapplies night mode, and adds or reuses the child list
 * page in R.id.channel_container. createChannelFragment records the server id that ChannelManager
 * holds for the fromId. Each time the tab is shown or resumed, switchChannelIfChanged compares
 * that id with the manager's current one and replaces the child if they differ; otherwise onResume
 * refreshes the child when RefreshControlUtil flags the channel.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.util.RefreshControlUtil;

/**
 * Channel fragment for bottom tab.
 */
public class ChannelFragment2 extends BaseFragment3
    implements IChannelPresenter.UpdateListener, BackHandledFragment {
  private String channelId;
  private String channelName;
  private String sourceFrom;
  private View rootView;
  private TextView channelTitleView;
  private BroadcastReceiver networkReceiver;
  /**
   * Server id found for channelId when the child was last created. It stays null if the lookup
   * failed or the child was reused, and while it is null switchChannelIfChanged never replaces
   * anything.
   */
  private String resolvedChannelId;
  private BaseListFragment<Card> channelFragment;

  public static ChannelFragment2 newInstance(BottomTabData tabData) {
    ChannelFragment2 fragment = new ChannelFragment2();
    Bundle args = new Bundle();
    args.putString("channelId", tabData.fromId);
    args.putString("name", tabData.title);
    args.putString("sourcefrom", "BottomIcon");
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments all three fields stay null, so fragmentName ends in "null" and onResume
    // skips its refresh check.
    if (getArguments() != null) {
      channelId = getArguments().getString("channelId");
      channelName = getArguments().getString("name");
      sourceFrom = getArguments().getString("sourcefrom");
    }
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    fragmentName = "AppChannelFragment_" + channelId;
    AnalyticsTracker.setCurrentTab(7);
    rootView = inflateView(
        inflater, container, R.layout.app_channel_fragment_layout);

    // Drops the receiver left by an earlier view before registering a new one, so a recreated view
    // leaves only one registered; onDestroy unregisters the last one.
    if (networkReceiver != null) {
      BroadcastHelper.unregister(getActivity(), networkReceiver);
    }
    networkReceiver = BroadcastHelper.register(getActivity(), new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        applyNightMode(nightMode);
      }
    });
    addChannelFragment();
    return rootView;
  }

  private void addChannelFragment() {
    channelTitleView = (TextView)rootView.findViewById(R.id.item_channel);
    if (!StringUtils.isEmpty(channelName)) {
      channelTitleView.setText(channelName);
    }
    // A child already in the container, such as one the child manager restored, is reused instead
    // of stacking a second one on top, and its update listener is pointed back at this instance.
    // This path leaves resolvedChannelId unset.
    Fragment existing = getChildFragmentManager().findFragmentById(R.id.channel_container);
    if (existing instanceof BaseListFragment) {
      channelFragment = (BaseListFragment<Card>) existing;
      ((IChannelPresenter.ChannelView) channelFragment).setUpdateListener(this);
      return;
    }
    getChildFragmentManager().beginTransaction().add(R.id.channel_container, createChannelFragment())
      .commitAllowingStateLoss();
  }

  private Fragment createChannelFragment() {
    Channel fcChannel = new Channel();
    fcChannel.name = channelName;
    fcChannel.fromId = channelId;
    // If ChannelManager has no channel for the fromId, id stays unset and resolvedChannelId keeps
    // its previous value.
    Channel sourceChannel = ChannelManager.getInstance().getChannelByFromId(channelId);
    if (sourceChannel != null) {
      fcChannel.id = sourceChannel.id;
      resolvedChannelId = fcChannel.id;
    }

    // Also replaces channelFragment, so refreshChannel and dispatchHiddenChanged target the newest
    // child: the Migu TV channel's two-pane page, or the normal page of any other channel.
    ChannelData data = ChannelData.newBuilder()
            .setChannel(fcChannel)
            .setLocation(ChannelData.Location.BOTTOM_TAB)
            .setGroupId("g181")
            .setGroupFromId("g181")
            .setSourceType(1)
            .setSourceFrom(sourceFrom).build();
    channelFragment = "t2214612".equals(channelId) ? MiguChannelFragment.newInstance(data) : ChannelFragment.newInstance(data);
    ((IChannelPresenter.ChannelView) channelFragment).setUpdateListener(this);
    return channelFragment;
  }

  @Override protected int getToolbarLayoutId() {
    return R.layout.toolbar_fragment_channel_layout;
  }

  @Override protected boolean shouldShowToolbar() {
    return true;
  }

  @Override public boolean isRefreshable() {
    return false;
  }

  @Override public void onDestroy() {
    BroadcastHelper.unregister(getActivity(), networkReceiver);
    super.onDestroy();
  }

  @Override public void onUpdate(Channel channel) {
  }

  /**
   * An empty BaseChannelPresenter gets onDataReady instead of refresh, and any other presenter
   * gets refresh. Nothing happens when there is no child or it has no presenter.
   */
  public void refreshChannel() {
    if (channelFragment != null) {
      IChannelPresenter presenter = ((IChannelPresenter.ChannelView) channelFragment).getPresenter();
      if (presenter != null) {
        if (presenter instanceof BaseChannelPresenter) {
          BaseChannelPresenter channelPresenter = (BaseChannelPresenter) presenter;
          if (channelPresenter.isEmpty()) {
            channelPresenter.onDataReady();
          } else {
            presenter.refresh();
          }
        } else {
          presenter.refresh();
        }
      }
    }
  }

  /**
   * The child may be replaced before the hidden state is forwarded, and because
   * createChannelFragment swaps channelFragment at once, the new child receives it.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      boolean nightMode = NightModeManager.getInstance().isNightMode();
      applyNightMode(nightMode);
      switchChannelIfChanged();
    }
    dispatchHiddenChanged(channelFragment, hidden);
  }

  // returns true if the channel fragment was replaced
  private boolean switchChannelIfChanged() {
    // Example: resolved id "c1" and a manager id of "C1" are equal ignoring case, so nothing
    // changes; a manager id of "c2" replaces the child.
    if (!StringUtils.isEmpty(resolvedChannelId)) {
      Channel sourceChannel = ChannelManager.getInstance().getChannelByFromId(channelId);
      if (sourceChannel != null && !resolvedChannelId.equalsIgnoreCase(sourceChannel.id)) {
        getChildFragmentManager().beginTransaction().replace(R.id.channel_container, createChannelFragment()).commitAllowingStateLoss();
        return true;
      }
    }
    return false;
  }

  @Override public void onResume() {
    super.onResume();

    // The short-circuit order matters. After a replacement the refresh is skipped and the flag
    // stays set. clearRefresh runs only after an actual refresh, so the next resume does not
    // repeat it.
    if (!StringUtils.isEmpty(channelId) && !switchChannelIfChanged() && RefreshControlUtil.needRefresh(channelId, false)) {
      refreshChannel();
      RefreshControlUtil.clearRefresh(channelId);
    }
  }
}
