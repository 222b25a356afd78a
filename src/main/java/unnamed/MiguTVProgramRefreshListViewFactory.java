/*
 * Dagger factory that builds a MiguTVProgramRefreshListView from a Context and attaches an adapter
 * through MiguTVProgramRefreshListViewInjector. Every provide call makes a new view and takes a
 * fresh value from the adapter provider. The view's adapter is the same object as the fragment's
 * injected adapter only if that provider returns a shared instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

public final class MiguTVProgramRefreshListViewFactory
    implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MiguTVProgramAdapter> adapterProvider;

  public MiguTVProgramRefreshListViewFactory(
      Provider<Context> contextProvider, Provider<MiguTVProgramAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MiguTVProgramRefreshListView provide() {
    return newInstance(contextProvider, adapterProvider);
  }

  public static MiguTVProgramRefreshListView newInstance(
      Provider<Context> contextProvider, Provider<MiguTVProgramAdapter> adapterProvider) {
    MiguTVProgramRefreshListView instance =
        new MiguTVProgramRefreshListView(contextProvider.get());
    // The adapter is attached after the view is constructed, through the view's own setter.
    MiguTVProgramRefreshListViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static MiguTVProgramRefreshListViewFactory create(
      Provider<Context> contextProvider, Provider<MiguTVProgramAdapter> adapterProvider) {
    return new MiguTVProgramRefreshListViewFactory(contextProvider, adapterProvider);
  }
}
