/*
 * Static setters that the injection component uses to fill the fragment's presenter, adapter and
 * list fields; each assigns the field directly, which is why those fields are package-private
 * rather than private.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;

public final class MyFollowedFragment_MembersInjector {
  public static void injectPresenter(MyFollowedFragment instance,
      FollowedItemListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(MyFollowedFragment instance, MyFollowedAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectDataPresenter(MyFollowedFragment instance,
      ScrollableList dataPresenter) {
    instance.dataPresenter = dataPresenter;
  }
}
