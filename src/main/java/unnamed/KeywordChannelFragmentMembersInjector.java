/*
 * Static setters that write each dependency into KeywordChannelFragment2's package-private fields.
 * They assign values only and check nothing, so a null passed here turns up later as a failure in
 * onCreateView or createEmptyView. The fragment links the presenter, list and adapter in
 * onCreateView, and the empty view and its presenter in createEmptyView.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

public final class KeywordChannelFragmentMembersInjector {
  public static void injectSearchChannelPresenter(KeywordChannelFragment2 instance, SearchChannelPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  public static void injectChannelComponent(KeywordChannelFragment2 instance, ScrollableList channelComponent) {
    instance.channelComponent = channelComponent;
  }

  public static void injectRefreshPresenter(KeywordChannelFragment2 instance, NewsAdapter refreshPresenter) {
    instance.refreshPresenter = refreshPresenter;
  }

  public static void injectEmptyView(KeywordChannelFragment2 instance, EmptyViewWithRecommendChannelsView emptyView) {
    instance.emptyView = emptyView;
  }

  public static void injectEmptyPresenter(KeywordChannelFragment2 instance, EmptyViewWithRecommendChannelPresenter emptyPresenter) {
    instance.emptyPresenter = emptyPresenter;
  }
}
