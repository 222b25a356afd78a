/*
 * Operations a list row hands off for its item: converting it to a channel, opening its profile,
 * refreshing its follow state, and following or unfollowing it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;

public interface ChannelActions<T> {
	Channel toChannel(T item);

	void openProfile(Context context, T item);

	void refreshState(T item);

	void unfollow(T item);

	void follow(T item);
}
