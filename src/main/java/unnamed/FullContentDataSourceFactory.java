/*
 * Builds a full-content data source from a loader taken from a provider; get() and the static
 * provideInstance share one path, and create() only wraps the provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call builds a new data source, each with its own empty items list.
 */
public final class FullContentDataSourceFactory implements Factory {
  private final Provider<FullContentLoader> loaderProvider;

  public FullContentDataSourceFactory(Provider<FullContentLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  public FullContentDataSource get() {
    return provideInstance(loaderProvider);
  }

  public static FullContentDataSource provideInstance(
      Provider<FullContentLoader> loaderProvider) {
    // The loader provider is queried on every call, so two data sources share a loader only if the
    // provider returns the same one.
    return new FullContentDataSource(loaderProvider.get());
  }

  public static FullContentDataSourceFactory create(Provider<FullContentLoader> loaderProvider) {
    return new FullContentDataSourceFactory(loaderProvider);
  }
}
