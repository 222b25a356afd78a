package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

/**
 * Attaches the adapter through setRefreshAdapter instead of a direct field write.
 */
public final class MovieListViewInjector {
  public static void injectAdapter(MiguMovieRefreshListView instance, MovieAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
