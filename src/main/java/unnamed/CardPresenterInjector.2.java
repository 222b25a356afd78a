package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Sets the CardResult transformer set through the public setter after construction.
 */
public final class CardPresenterInjector {
  public static void injectTransformers(CardPresenter presenter,
      Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
    presenter.setTransformers(transformers);
  }
}
