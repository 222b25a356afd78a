/*
 * Injects transformers into a TransformedNewsPresenter by passing the given CardBatch transformer
 * set to its addTransformers, which adds to that set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformedNewsPresenterInjector {
  public static void injectTransformers(TransformedNewsPresenter instance, Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
    instance.addTransformers(transformers);
  }
}
