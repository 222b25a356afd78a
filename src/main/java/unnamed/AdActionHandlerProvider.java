/*
 * Dagger-style Factory that builds a new AdActionHandler2 on every get(), taking the Context and
 * presenter from their providers at that moment rather than at construction. create() and
 * provideAdActionHandler() expose the same steps as static calls.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Constructs the {@link AdActionHandler2}.
 */
public final class AdActionHandlerProvider implements Factory<AdActionHandler2> {
  private final Provider<Context> contextProvider;

  private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public AdActionHandlerProvider(
      Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdActionHandler2 get() {
    // Nothing is cached: two calls give two separate handlers.
    return provideAdActionHandler(contextProvider, presenterProvider);
  }

  public static AdActionHandlerProvider create(
      Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new AdActionHandlerProvider(contextProvider, presenterProvider);
  }

  public static AdActionHandler2 provideAdActionHandler(
      Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    // Both providers are queried once per call, context first.
    return new AdActionHandler2(contextProvider.get(),presenterProvider.get());
  }
}
