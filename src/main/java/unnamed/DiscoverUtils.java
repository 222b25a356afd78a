/*
 * Helpers for the discover page. One opens the page in the in-app web view with a top toolbar. Two
 * RxJava steps prepare channel lists: one trims a list or fails it, and the other drops followed
 * channels in place.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public class DiscoverUtils {
	public static final void launchDiscover(Context context) {
		HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
				.url("http://m.media-portal.example/mp/discover")
				.toolbarType("top")
				.title("自媒体"));
	}

	/**
	 * Meant as a flatMap step. When failOnEmpty is set, a null list or one with fewer than 4
	 * channels becomes an error. Otherwise short lists pass through unchanged, and any list over
	 * 100 is cut to its first 100, so 150 channels give 100.
	 */
	public static class ChannelListTrimmer implements Function<List<Channel>, ObservableSource<List<Channel>>> {
		boolean failOnEmpty;

		public ChannelListTrimmer(boolean failOnEmpty) {
			this.failOnEmpty = failOnEmpty;
		}

		@Override
		public ObservableSource<List<Channel>> apply(List<Channel> channels) throws Exception {
			if (channels == null || channels.size() < 4) {
				if (failOnEmpty) {
					return Observable.error(new RuntimeException());
				}
			}
			if (channels != null && channels.size() > 100) {
				channels = channels.subList(0, 100);
			}
			return Observable.just(channels);
		}
	}

	public static class FollowedChannelFilter implements Consumer<List<Channel>> {
		@Override
		public void accept(List<Channel> channels) throws Exception {
			// Lists of 15 or fewer are left untouched. The list passed in is changed in place, so
			// it must support Iterator.remove.
			if (channels != null && channels.size() > 15) {
				// remove channels that are already followed
				Iterator<Channel> iterator = channels.iterator();
				while (iterator.hasNext()) {
					Channel channel = iterator.next();
					if (ChannelCacheManager.getInstance().isFollowed(channel)) {
						iterator.remove();
					}
				}
			}
		}
	}
}
