package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.Set;

import io.reactivex.ObservableTransformer;

/**
 * Hands a CardListResult<Card> transformer set to an already constructed presenter.
 */
public final class UgcListPresenterInjector {
  public static void injectTransformers(UgcListPresenter instance,
      Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
