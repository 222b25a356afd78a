/*
 * Builds a KeywordGridAdapter from an ad card presenter and an exposure listener, then binds a
 * refresh page presenter to it through CardListPresenterBinder. Each get() resolves all three
 * providers and returns a new adapter, so every adapter gets its own binding.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class KeywordGridAdapterFactory implements Factory<KeywordGridAdapter> {
  private final Provider<AdCardPresenter> adCardPresenterProvider;

  private final Provider<CardExposureListener> exposureListenerProvider;

  /**
   * Kept apart from the constructor arguments because the presenter is bound after construction
   * rather than passed in.
   */
  private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public KeywordGridAdapterFactory(
      Provider<AdCardPresenter> adCardPresenterProvider,
      Provider<CardExposureListener> exposureListenerProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.adCardPresenterProvider = adCardPresenterProvider;
    this.exposureListenerProvider = exposureListenerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public KeywordGridAdapter get() {
    return provideInstance(adCardPresenterProvider, exposureListenerProvider, presenterProvider);
  }

  public static KeywordGridAdapter provideInstance(Provider<AdCardPresenter> adCardPresenterProvider, Provider<CardExposureListener> exposureListenerProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    // The adapter must exist before it can be bound, so it is constructed first and the presenter
    // is attached to the finished instance before it is returned.
    KeywordGridAdapter instance = new KeywordGridAdapter(adCardPresenterProvider.get(), exposureListenerProvider.get());
    CardListPresenterBinder.bindPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static KeywordGridAdapterFactory create(Provider<AdCardPresenter> adCardPresenterProvider, Provider<CardExposureListener> exposureListenerProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new KeywordGridAdapterFactory(adCardPresenterProvider, exposureListenerProvider, presenterProvider);
  }
}
