/*
 * Dagger factory that builds MiguMovieRefreshListView from a Context, then attaches a MovieAdapter
 * through MovieListViewInjector.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

public final class MovieListViewProvider implements Factory<MiguMovieRefreshListView> {
  private final Provider<Context> contextProvider;
  /**
   * Neither provider is read until get(), so creating this factory builds no view.
   */
  private final Provider<MovieAdapter> adapterProvider;

  public MovieListViewProvider(
      Provider<Context> contextProvider, Provider<MovieAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MiguMovieRefreshListView get() {
    return provide(contextProvider, adapterProvider);
  }

  public static MiguMovieRefreshListView provide(
      Provider<Context> contextProvider, Provider<MovieAdapter> adapterProvider) {
    MiguMovieRefreshListView instance = new MiguMovieRefreshListView(contextProvider.get());
    // In the component adapterProvider is cached, so the adapter attached here is the instance the
    // fragment receives; an uncached provider would yield two different adapters.
    MovieListViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static MovieListViewProvider create(
      Provider<Context> contextProvider, Provider<MovieAdapter> adapterProvider) {
    return new MovieListViewProvider(contextProvider, adapterProvider);
  }
}
