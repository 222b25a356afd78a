/*
 * Dagger Factory that yields the intent-driven screen presenter by passing one stream, a
 * BasePlainNewsPresenter over Card, CardRequest2 and ChannelCardResult, to
 * VineIntentModule.createPresenter. get() resolves the stream Provider through provideFromProvider
 * and calls providePresenter, which rejects a null result. The stream type it needs is the type
 * that VinePlayerStreamFactory produces.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

public final class VineIntentPresenterFactory implements Factory<VineContract.Presenter> {
  private final VineIntentModule intentModule;

  private final Provider<BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>> streamProvider;

  public VineIntentPresenterFactory(VineIntentModule intentModule,
      Provider<BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>> streamProvider) {
    this.intentModule = intentModule;
    this.streamProvider = streamProvider;
  }

  @Override
  public VineContract.Presenter get() {
    return provideFromProvider(intentModule, streamProvider);
  }

  public static VineContract.Presenter provideFromProvider(VineIntentModule intentModule, Provider<BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>> streamProvider) {
    // The stream is resolved even when the module then returns the empty presenter for a null
    // view.
    return providePresenter(intentModule, streamProvider.get());
  }

  public static VineIntentPresenterFactory create(VineIntentModule intentModule,
      Provider<BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>> streamProvider) {
    return new VineIntentPresenterFactory(intentModule, streamProvider);
  }

  public static VineContract.Presenter providePresenter(VineIntentModule intentModule, BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> stream) {
    // Rejects only a null return with a NullPointerException; a null view is handled in the
    // module.
    return Preconditions.checkNotNull(intentModule.createPresenter(stream), "Cannot return null from a non-@Nullable @Provides method");
  }
}
