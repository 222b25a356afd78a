package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

/**
 * Each request through b() or getAdapter() builds a new adapter. Every new adapter registers its
 * own broadcast receiver, which must later be unregistered.
 */
public final class XimaFavoriteAdapterFactory implements iby {
  private final ids<Context> contextProvider;

  private final ids<XimaFavoritePresenter> presenterProvider;

  private final ids<MediaReportElement> reportElementProvider;

  public XimaFavoriteAdapterFactory(ids<Context> contextProvider, ids<XimaFavoritePresenter> presenterProvider, ids<MediaReportElement> reportElementProvider) {  
    this.contextProvider = contextProvider;  
    this.presenterProvider = presenterProvider;  
    this.reportElementProvider = reportElementProvider;  
  }

  @Override
  public Object b(){  
    return getAdapter();
  }

  public XimaFavoriteAdapter getAdapter() {  
    return newInstance(contextProvider, presenterProvider, reportElementProvider);
  }

  /**
   * Reads context, presenter and report element from their providers once per call, in the order
   * the adapter constructor expects.
   */
  public static XimaFavoriteAdapter newInstance(ids<Context> contextProvider, ids<XimaFavoritePresenter> presenterProvider, ids<MediaReportElement> reportElementProvider) {  
    return new XimaFavoriteAdapter(contextProvider.b(), presenterProvider.b(), reportElementProvider.b());
  }

  public static XimaFavoriteAdapterFactory create(ids<Context> contextProvider, ids<XimaFavoritePresenter> presenterProvider, ids<MediaReportElement> reportElementProvider) {  
    return new XimaFavoriteAdapterFactory(contextProvider, presenterProvider, reportElementProvider);
  }
}
