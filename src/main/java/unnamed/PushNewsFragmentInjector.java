/*
 * Static setters that write the three injected objects into PushNewsFragment's package-private
 * fields; DaggerPushNewsComponent calls them one after another during inject().
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;

public final class PushNewsFragmentInjector {
  public static void injectPresenter(PushNewsFragment instance, PushNewsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewController(PushNewsFragment instance, ScrollableList viewController) {
    instance.viewController = viewController;
  }

  public static void injectRecyclerHelper(PushNewsFragment instance, NewsAdapter recyclerHelper) {
    instance.recyclerHelper = recyclerHelper;
  }
}
