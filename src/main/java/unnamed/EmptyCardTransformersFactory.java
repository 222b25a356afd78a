package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Needs no ChannelData. It supplies the empty card-list set, typed on CardPageResult rather than
 * CardResultSet.
 */
public final class EmptyCardTransformersFactory implements iby {
  private final EmptyTransformersModule module;

  public EmptyCardTransformersFactory(EmptyTransformersModule module) {
    this.module = module;
  }

  /**
   * Untyped entry point required by iby; returns the same set as get().
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call yields a new empty set from the module.
   */
  public Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> get() {
    return provideFromModule(module);
  }

  public static Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> provideFromModule(EmptyTransformersModule instance) {
    return proxyEmptyCardListTransformers(instance);
  }

  public static EmptyCardTransformersFactory create(EmptyTransformersModule module) {
    return new EmptyCardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> proxyEmptyCardListTransformers(EmptyTransformersModule instance) {
    return icb.a(instance.emptyCardListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
