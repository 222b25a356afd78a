package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

/**
 * Each provide call builds a new adapter. The presenter is set after the constructor, not passed
 * to it.
 */
public final class MiguTVProgramAdapterFactory implements iby {
  private final ids<Context> contextProvider;

  private final ids<MiguBasePresenter> presenterProvider;

  public MiguTVProgramAdapterFactory(
      ids<Context> contextProvider, ids<MiguBasePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object b() {
    return provide();
  }

  public MiguTVProgramAdapter provide() {
    return newInstance(contextProvider, presenterProvider);
  }

  public static MiguTVProgramAdapter newInstance(
      ids<Context> contextProvider, ids<MiguBasePresenter> presenterProvider) {
    // The constructor needs the context for its inflater. The presenter is injected before the
    // adapter is returned, so holders made from it never get a null presenter.
    MiguTVProgramAdapter instance = new MiguTVProgramAdapter(contextProvider.b());
    MiguTVProgramAdapterMembersInjector.injectPresenter(instance, presenterProvider.b());
    return instance;
  }

  /**
   * This only stores the providers; nothing is built until provide.
   */
  public static MiguTVProgramAdapterFactory create(
      ids<Context> contextProvider, ids<MiguBasePresenter> presenterProvider) {
    return new MiguTVProgramAdapterFactory(contextProvider, presenterProvider);
  }
}
