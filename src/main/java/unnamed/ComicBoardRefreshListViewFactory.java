/*
 * Dagger factory that builds a ComicBoardRefreshListView from a context and then attaches the
 * TitleProvider adapter. newInstance constructs the view first and injects the adapter through
 * ComicBoardRefreshListViewInjector before returning it. Callers therefore always receive a view
 * that already has its adapter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

public final class ComicBoardRefreshListViewFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TitleProvider> adapterProvider;

  public ComicBoardRefreshListViewFactory(
      Provider<Context> contextProvider, Provider<TitleProvider> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  public ComicBoardRefreshListView get() {
    return newInstance(contextProvider, adapterProvider);
  }

  public static ComicBoardRefreshListView newInstance(
      Provider<Context> contextProvider, Provider<TitleProvider> adapterProvider) {
    ComicBoardRefreshListView instance = new ComicBoardRefreshListView(contextProvider.get());
    // The adapter comes from the provider the fragment component also uses for the fragment's
    // adapter field. Because that provider is DoubleCheck-wrapped, the list view and the fragment
    // hold one instance.
    ComicBoardRefreshListViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static ComicBoardRefreshListViewFactory create(
      Provider<Context> contextProvider, Provider<TitleProvider> adapterProvider) {
    return new ComicBoardRefreshListViewFactory(contextProvider, adapterProvider);
  }
}
