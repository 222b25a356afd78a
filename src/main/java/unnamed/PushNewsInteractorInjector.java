/*
 * Setter-injection helper that hands the CardResult transformer set to PushHistoryCardPresenter
 * through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PushNewsInteractorInjector {
  public static void injectTransformers(PushHistoryCardPresenter instance,
      Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
    // The set is passed as given; the presenter decides what it does with it.
    instance.setTransformers(transformers);
  }
}
