package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult transformer set from EmptyTransformersModule; unlike the channel
 * factories it takes no ChannelData.
 */
public final class GlobalCardTransformersFactory implements iby {
  private final EmptyTransformersModule module;

  public GlobalCardTransformersFactory(EmptyTransformersModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
      return getTransformers();
  }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getTransformers() {
        return provideTransformers(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideTransformers(
            EmptyTransformersModule module) {
        return provideCardTransformers(module);
    }

  public static GlobalCardTransformersFactory create(EmptyTransformersModule module) {
    return new GlobalCardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
  provideCardTransformers(EmptyTransformersModule instance) {
      // The cardTransformers() result goes through icb.a with a message that this provider must
      // not return null.
      return icb.a(
              instance.cardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
