/*
 * Factory for HistoryAdapter: each get() builds a new adapter from the current context and report
 * element, and any reuse comes from the component's caching wrapper.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public final class HistoryAdapterProvider implements Factory<HistoryAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaReportElement> reportElementProvider;

  public HistoryAdapterProvider(Provider<Context> contextProvider, Provider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public HistoryAdapter get() {
    return createAdapter(contextProvider, reportElementProvider);
  }

  /**
   * Both providers are resolved during this call, so a module-backed provider that refuses null
   * makes adapter creation throw here.
   */
  public static HistoryAdapter createAdapter(Provider<Context> contextProvider, Provider<MediaReportElement> reportElementProvider) {
    return new HistoryAdapter(contextProvider.get(), reportElementProvider.get());
  }

  public static HistoryAdapterProvider create(Provider<Context> contextProvider, Provider<MediaReportElement> reportElementProvider) {
    return new HistoryAdapterProvider(contextProvider, reportElementProvider);
  }
}
