/*
 * Dagger factory that builds a MiguTVProgramAdapter from a Context provider and then injects the
 * presenter from its provider. Every get or provide call queries both providers again and returns
 * a new adapter. create is the static way to build the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MiguTVProgramAdapterFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MiguBasePresenter> presenterProvider;

  public MiguTVProgramAdapterFactory(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MiguTVProgramAdapter provide() {
    return newInstance(contextProvider, presenterProvider);
  }

  public static MiguTVProgramAdapter newInstance(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    // The presenter is written only after construction, so the constructor never sees it.
    MiguTVProgramAdapter instance = new MiguTVProgramAdapter(contextProvider.get());
    MiguTVProgramAdapterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MiguTVProgramAdapterFactory create(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    return new MiguTVProgramAdapterFactory(contextProvider, presenterProvider);
  }
}
