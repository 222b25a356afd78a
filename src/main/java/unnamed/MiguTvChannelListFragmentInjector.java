/*
 * Sets the fragment's package-private injected fields directly, with one static method for each of
 * the presenter, the adapter and the header presenter. These must run before the fragment reads
 * those fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;

public final class MiguTvChannelListFragmentInjector {
  public static void injectPresenter(MiguTvChannelListFragment instance,
                                     MiguTvChannelListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(MiguTvChannelListFragment instance,
                            MiguTvChannelAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectHeaderPresenter(MiguTvChannelListFragment instance,
                               ScrollableList headerPresenter) {
    instance.headerPresenter = headerPresenter;
  }
}
