/*
 * Dagger factory that builds a new PaidAdapter from a context and a media report element on every
 * get, with no caching of its own. of wraps the two providers in a factory. createAdapter resolves
 * both providers at call time, so each adapter gets whatever those providers return at that
 * moment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaidAdapterFactory implements Factory<PaidAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaReportElement> reportElementProvider;

  public PaidAdapterFactory(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public PaidAdapter get() {
    return createAdapter(contextProvider, reportElementProvider);
  }

  public static PaidAdapterFactory of(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    return new PaidAdapterFactory(contextProvider, reportElementProvider);
  }

  public static PaidAdapter createAdapter(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    return new PaidAdapter(contextProvider.get(), reportElementProvider.get());
  }
}
