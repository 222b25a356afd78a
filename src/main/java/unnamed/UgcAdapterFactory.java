/*
 * Dagger factory that builds a new UGCAdapter on every get from three providers: context, refresh
 * data and the UGC presenter. It holds providers rather than values, so each get pulls current
 * values at that moment. Whether those values are shared depends on the providers passed to
 * create.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

public final class UgcAdapterFactory implements Factory<UGCAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<RefreshData> refreshDataProvider;

  private final Provider<UGCPresenter> presenterProvider;

  public UgcAdapterFactory(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UGCAdapter get() {
    return newInstance(contextProvider, refreshDataProvider, presenterProvider);
  }

  /**
   * Calls get on each provider in argument order (context, then refresh data, then presenter) and
   * passes the three results to the UGCAdapter constructor.
   */
  public static UGCAdapter newInstance(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
    UGCAdapter instance = new UGCAdapter(contextProvider.get(), refreshDataProvider.get(), presenterProvider.get());
    return instance;
  }

  public static UgcAdapterFactory create(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
    return new UgcAdapterFactory(contextProvider, refreshDataProvider, presenterProvider);
  }
}
