/*
 * Hands EmptyTransformersModule.emptyCardListTransformers to injection through a straight chain.
 * get(), provideFromModule and the proxy method lead down to the module, with a null check at the
 * end.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Needs no ChannelData. It supplies the empty card-list set, typed on CardBatch rather than
 * CardResultSet.
 */
public final class EmptyCardTransformersFactory implements Factory {
  /**
   * The only input; no provider is involved, so get() draws on no outside data.
   */
  private final EmptyTransformersModule module;

  public EmptyCardTransformersFactory(EmptyTransformersModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
    return provideFromModule(module);
  }

  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideFromModule(EmptyTransformersModule instance) {
    return proxyEmptyCardListTransformers(instance);
  }

  public static EmptyCardTransformersFactory create(EmptyTransformersModule module) {
    return new EmptyCardTransformersFactory(module);
  }

  /**
   * The shown module method returns a new LinkedHashSet each time, so each get() yields its own
   * empty set and the null check passes.
   */
  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> proxyEmptyCardListTransformers(EmptyTransformersModule instance) {
    return Preconditions.checkNotNull(instance.emptyCardListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
