/*
 * Sets the emptyView field of a WellatroHaoFeedFragment, which the fragment later reads when it
 * builds its empty state.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

public final class FragmentEmptyViewInjector {
  public static void injectEmptyView(WellatroHaoFeedFragment instance, EmptyWellatroHaoChannelView emptyView) {
    instance.emptyView = emptyView;
  }
}
