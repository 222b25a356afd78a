package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Applies the transformer set through the public setter once construction has finished.
 */
public final class CardListPresenterInjector {
  public static void injectTransformers(CardListPresenter presenter,
      Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
    presenter.setTransformers(transformers);
  }
}
