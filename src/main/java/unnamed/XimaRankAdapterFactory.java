/*
 * Creates XimaRankAdapter from a context provider and a report-element provider. It resolves both
 * only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public final class XimaRankAdapterFactory implements Factory<XimaRankAdapter> {
  
  private final Provider<Context> contextProvider;

  private final Provider<MediaReportElement> reportElementProvider;

  public XimaRankAdapterFactory(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public XimaRankAdapter get() {
    // Each get() builds a new adapter. The component caches this factory, so one adapter exists
    // per component and the fragment and list view share it.
    return newAdapter(contextProvider, reportElementProvider);
  }

  public static XimaRankAdapter newAdapter(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    // The report element provider throws on a null element, so adapter creation fails before the
    // constructor is reached if params lacked one.
    return new XimaRankAdapter(contextProvider.get(), reportElementProvider.get());
  }

  public static XimaRankAdapterFactory create(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    return new XimaRankAdapterFactory(contextProvider, reportElementProvider);
  }
}
