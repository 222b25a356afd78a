/*
 * Factory that builds HotSubjectCardSource for injection. provideInstance lets code that holds
 * only a provider build a source without a factory instance, and create wraps a provider in a new
 * factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() call builds a new HotSubjectCardSource with the CardFinder that contextProvider gives
 * at that moment.
 */
public final class HotSubjectCardSourceFactory implements Factory {
    /**
     * Stored only. It is not read until a source is built.
     */
    private final Provider<CardFinder> contextProvider;

    public HotSubjectCardSourceFactory(Provider<CardFinder> contextProvider) {
      this.contextProvider = contextProvider;
    }

    @Override
    public HotSubjectCardSource get() {
      return provideInstance(contextProvider);
    }

    public static HotSubjectCardSource provideInstance(Provider<CardFinder> contextProvider) {
      return new HotSubjectCardSource(contextProvider.get());
    }

    public static HotSubjectCardSourceFactory create(Provider<CardFinder> contextProvider) {
      return new HotSubjectCardSourceFactory(contextProvider);
    }
}
