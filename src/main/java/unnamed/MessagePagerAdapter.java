/*
 * Supplies the two fixed tabs, "互动" at position 0 and "通知" at position 1, of the message
 * container. It creates one `MessageListFragment` for each tab and caches them on the owning
 * container. `loadChannels` fills the channel list in that order, and `getItem` and
 * `createTabItem` index into it by position. A tab gets a red dot when its channel has unread
 * messages and it is not the container's current type.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

import java.util.List;

public class MessagePagerAdapter extends PagerFragmentAdapter {
    private final MessageContainerFragment owner;

    public MessagePagerAdapter(FragmentManager fm, Activity activity, ChannelPagerFragment host, String newsVersionName, String modeName, PagerAdapterListener pagerAdapterListener) {
        super(fm, activity, host, newsVersionName, modeName, pagerAdapterListener);
        // The cast means this adapter may be used only with a `MessageContainerFragment` host.
        this.owner = (MessageContainerFragment) host;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position >= 0 && position < getCount()) {
            Channel ch = (Channel) getChannels().get(position);
            if (ch != null) {
                // Fragments are stored on the owner, so a later `getItem` call for the same
                // position returns the same instance. Positions other than 0 and 1 return null.
                switch (position) {
                    case 0:
                        if (owner.interactionFragment == null) {
                            owner.interactionFragment = MessageListFragment.newInstance(ch.name);
                        }
                        fragment = owner.interactionFragment;
                        break;
                    case 1:
                        if (owner.notificationFragment == null) {
                            owner.notificationFragment = MessageListFragment.newInstance(ch.name);
                        }
                        fragment = owner.notificationFragment;
                        break;
                }
            }
        }
        return fragment;
    }

    @Override
    public NaviTabItem createTabItem(int position) {
        NaviTabItem item = null;
        // A badged channel uses a red-dot layout with its text centered; every other channel gets
        // the default tab item.
        if (isChannelBadged((Channel) getChannels().get(position))) {
            if (item != null) {
                item.redPointRes = R.drawable.red_dot;
            } else {
                item = NaviTabItem.create(R.drawable.red_dot, -1, -1, R.layout.navi_item_channel_no_icon_red_point_aligin_center);
            }
        }
        if (item == null) {
            item = NaviTabItem.createDefault();
        }
        return item;
    }

    protected boolean isChannelBadged(Channel ch) {
        boolean badged = false;
        // The unread count is chosen by channel name: "互动" uses the interaction count and any
        // other name uses the notification count.
        if (TextUtils.equals(ch.name, "互动")) {
            badged = MessageManager.getInstance().getInteractionUnreadCount() > 0;
        } else {
            badged = MessageManager.getInstance().getNotificationUnreadCount() > 0;
        }
        // 当前频道也不显示小红点
        badged = badged && !TextUtils.equals(ch.name, owner.currentType);

        return badged;
    }

    @Override
    public void loadChannels() {
        // The list is cleared and rebuilt, so repeated calls always leave exactly these two
        // channels in this order.
        List<Channel> channels = getChannels();
        channels.clear();

        Channel channelEntor = new Channel();
        channelEntor.name = "互动";
        Channel channelShare = new Channel();
        channelShare.name = "通知";
        channels.add(channelEntor);
        channels.add(channelShare);
    }

    @Override
    public void onDataChanged() {

    }
}
