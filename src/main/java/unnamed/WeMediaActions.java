/*
 * Implements ChannelActions for Channel items. Each tap is reported, then the channel is followed
 * or unfollowed through ChannelCacheManager, with progress and results announced on the EventBus.
 * A request posts a BooleanFlagsEvent keyed by fromId before it starts. When its callback runs, it
 * posts another carrying the cache's follow state. A FollowStateEvent is posted only when the
 * cache shows the intended state. When offline, the tap is still reported but only a toast is
 * shown.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;

import org.greenrobot.eventbus.EventBus;

public class WeMediaActions implements ChannelActions<Channel> {
	private int position;
	private String sourcePage;

	public WeMediaActions(String curSnapshool, int position) {
		this.sourcePage = curSnapshool;
		this.position = position;
	}

	@Override
	public void openProfile(Context context, Channel channel) {
		// There is no null check here, so channel must be non-null.
		ProfileFeedActivityV2.launchActivity(context, channel.fromId);
		new UserActionReporter.ActionBuilder(300).setPage(position).setCard(731).setDocId(sourcePage)
				.setChannelFromId(channel.fromId).setChannelName(channel.name).send();
	}

	@Override
	public void follow(final Channel channel) {
		if (channel == null) {
			return;
		}
		new UserActionReporter.ActionBuilder(301).setPage(position).setCard(731).setDocId(sourcePage)
				.setChannelFromId(channel.fromId).setChannelName(channel.name).send();
		if (!NetTypeUtil.isConnected()) {
			ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
		} else {
			EventBus.getDefault().post(new BooleanFlagsEvent(channel.fromId, true, false));

			ChannelCacheManager.getInstance().follow("g181", channel, "channel_news_list", 0,
					new ChannelCacheManager.ChannelFollowCallback() {
						@Override
						public void onFollowResult(int errorCode, Channel result) {
							// Success is judged by asking the cache whether result is now
							// followed; errorCode is not read.
							boolean state = ChannelCacheManager.getInstance().isFollowed(result);
							if (state) {
								EventBus.getDefault().post(new FollowStateEvent(result.fromId, result.name, true));
							}
							// Posted whether or not the follow worked, so the row gets a final
							// state either way.
							EventBus.getDefault().post(new BooleanFlagsEvent(channel.fromId, false, state, true));
						}
					});
		}
	}

	@Override
	public void unfollow(final Channel src) {
		if (src == null) {
			return;
		}
		new UserActionReporter.ActionBuilder(304).setPage(position).setCard(731).setDocId(sourcePage)
				.setChannelFromId(src.fromId).setChannelName(src.name).send();
		if (!NetTypeUtil.isConnected()) {
			ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
		} else {
			// Unfollow acts on the cached copy in that group. If none exists, the method returns
			// after reporting and posts no event.
			final Channel channel = ChannelCacheManager.getInstance().getChannel(src.fromId, "g181");
			if (channel == null) {
				return;
			}

			EventBus.getDefault().post(new BooleanFlagsEvent(src.fromId, true, true));

			ChannelCacheManager.getInstance().unfollow(channel, new ChannelCacheManager.ChannelDeleteCallback() {
				@Override
				public void onDeleted(int errorCode) {
					boolean state = ChannelCacheManager.getInstance().isFollowed(channel);
					if (!state) {
						EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, false));
					}
					EventBus.getDefault().post(new BooleanFlagsEvent(src.fromId, false, state, true));

					// Marks the channel list as edited after every delete callback, whatever its
					// outcome.
					SettingsHelper.setChannelEdited(true);
				}
			});
		}
	}

	@Override
	public void refreshState(Channel channel) {
		if (channel != null) {
			// Posts the cached follow state at once, without making any request.
			EventBus.getDefault().post(new BooleanFlagsEvent(channel.fromId,
					false, ChannelCacheManager.getInstance().isFollowed(channel)));
		}
	}

	@Override
	public Channel toChannel(Channel channel) {
		return channel;
	}
}
