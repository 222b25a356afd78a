/*
 * Applies a CardResult<Card> transformer set to an already constructed HotCardListPresenter
 * through its setter, with no cast needed.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotCardListPresenterInjector {
  public static void injectTransformers(HotCardListPresenter instance,
      Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
