/*
 * Dagger factory that builds a new DiscoveryHelper on every get(). It reads the Context from the
 * provider at that moment, not when the factory is constructed.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DiscoveryHelper from the context on each get().
 */
public final class DiscoveryHelperFactory implements Factory<DiscoveryHelper> {
  private final Provider<Context> contextProvider;

  public DiscoveryHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoveryHelper get() {
    return new DiscoveryHelper(contextProvider.get());
  }

  /**
   * Static entry point; the same as calling the constructor with the provider.
   */
  public static DiscoveryHelperFactory create(Provider<Context> contextProvider) {
    return new DiscoveryHelperFactory(contextProvider);
  }
}
