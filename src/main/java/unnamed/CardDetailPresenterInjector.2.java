package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Sets the transformer set on the detail presenter through its public setter after construction.
 */
public final class CardDetailPresenterInjector {
  public static void injectTransformers(CardDetailPresenter presenter,
      Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
    presenter.setTransformers(transformers);
  }
}
