/*
 * Hands a card transformer set to an already built ThemeCardPresenter through its setter, after
 * construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersInjector {
  public static void injectTransformers(ThemeCardPresenter instance,
      Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
