/*
 * Dagger Factory that turns a DataLoader into a LiveCardConverter through
 * VineIntentModule.createCardSource. get() resolves the DataLoader through provideFromProvider and
 * passes it to provideCardSource, which forbids a null result. Its output type is the input that
 * VinePlayerStreamFactory needs for the intent-driven stream.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VineCardSourceFactory implements Factory<LiveCardConverter> {
  private final VineIntentModule intentModule;

  private final Provider<DataLoader> cardLookupProvider;

  public VineCardSourceFactory(VineIntentModule intentModule,
      Provider<DataLoader> cardLookupProvider) {
    this.intentModule = intentModule;
    this.cardLookupProvider = cardLookupProvider;
  }

  @Override
  public LiveCardConverter get() {
    return provideFromProvider(intentModule, cardLookupProvider);
  }

  public static LiveCardConverter provideFromProvider(VineIntentModule intentModule, Provider<DataLoader> cardLookupProvider) {
    // The DataLoader Provider is queried on every call.
    return provideCardSource(intentModule, cardLookupProvider.get());
  }

  public static VineCardSourceFactory create(VineIntentModule intentModule,
      Provider<DataLoader> cardLookupProvider) {
    return new VineCardSourceFactory(intentModule, cardLookupProvider);
  }

  public static LiveCardConverter provideCardSource(VineIntentModule intentModule, DataLoader cardLookup) {
    // createCardSource asks the DataLoader for a converter built from the profile_utk extra; a
    // null converter causes a NullPointerException here.
    return Preconditions.checkNotNull(intentModule.createCardSource(cardLookup), "Cannot return null from a non-@Nullable @Provides method");
  }
}
