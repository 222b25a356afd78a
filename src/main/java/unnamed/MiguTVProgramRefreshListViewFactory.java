package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

/**
 * Each provide call builds a new list view and attaches an adapter through setRefreshAdapter after
 * construction.
 */
public final class MiguTVProgramRefreshListViewFactory
    implements iby {
  private final ids<Context> contextProvider;

  private final ids<MiguTVProgramAdapter> adapterProvider;

  public MiguTVProgramRefreshListViewFactory(
      ids<Context> contextProvider, ids<MiguTVProgramAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object b() {
    return provide();
  }

  public MiguTVProgramRefreshListView provide() {
    return newInstance(contextProvider, adapterProvider);
  }

  public static MiguTVProgramRefreshListView newInstance(
      ids<Context> contextProvider, ids<MiguTVProgramAdapter> adapterProvider) {
    // The list view is built first; the adapter is attached afterwards, so the constructor never
    // sees it.
    MiguTVProgramRefreshListView instance =
        new MiguTVProgramRefreshListView(contextProvider.b());
    MiguTVProgramRefreshListViewInjector.injectAdapter(instance, adapterProvider.b());
    return instance;
  }

  /**
   * This only stores the providers; nothing is built until provide.
   */
  public static MiguTVProgramRefreshListViewFactory create(
      ids<Context> contextProvider, ids<MiguTVProgramAdapter> adapterProvider) {
    return new MiguTVProgramRefreshListViewFactory(contextProvider, adapterProvider);
  }
}
