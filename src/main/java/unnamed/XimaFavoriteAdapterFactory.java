/*
 * Dependency-injection factory for XimaFavoriteAdapter that holds providers for the context, the
 * favorite presenter and the media report element.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

/**
 * Each request through get() or getAdapter() builds a new adapter. Every new adapter registers its
 * own broadcast receiver, which must later be unregistered.
 */
public final class XimaFavoriteAdapterFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<XimaFavoritePresenter> presenterProvider;

  private final Provider<MediaReportElement> reportElementProvider;

  public XimaFavoriteAdapterFactory(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {  
    this.contextProvider = contextProvider;  
    this.presenterProvider = presenterProvider;  
    this.reportElementProvider = reportElementProvider;  
  }

  /**
   * Raw Factory contract: returns the adapter typed as Object.
   */
  @Override
  public Object get(){  
    return getAdapter();
  }

  public XimaFavoriteAdapter getAdapter() {  
    return newInstance(contextProvider, presenterProvider, reportElementProvider);
  }

  /**
   * Reads each provider once per call, in the order context, presenter, report element.
   * XimaFavoriteComponent wraps this factory in DoubleCheck, so there it yields a single adapter
   * per component and registers a single receiver.
   */
  public static XimaFavoriteAdapter newInstance(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {  
    return new XimaFavoriteAdapter(contextProvider.get(), presenterProvider.get(), reportElementProvider.get());
  }

  /**
   * Static wrapper around the constructor, called from XimaFavoriteComponent.initialize.
   */
  public static XimaFavoriteAdapterFactory create(Provider<Context> contextProvider, Provider<XimaFavoritePresenter> presenterProvider, Provider<MediaReportElement> reportElementProvider) {  
    return new XimaFavoriteAdapterFactory(contextProvider, presenterProvider, reportElementProvider);
  }
}
