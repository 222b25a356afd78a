/*
 * Static setters that assign the three injected fields of VerticalFragment directly. They are in
 * the same package, which is why those fields are package-visible and not private.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

/**
 * Field injector for {@link VerticalFragment}.
 */
public final class VerticalFragmentInjector {
  public static void injectPresenter(VerticalFragment instance, VerticalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataLoader(VerticalFragment instance, ScrollableList dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectAdapterFactory(VerticalFragment instance, NewsAdapter adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }
}
