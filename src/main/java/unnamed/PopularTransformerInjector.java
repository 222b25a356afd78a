/*
 * Adds a set of card-result transformers to an already built ContentTransformedPresenter;
 * PopularPresenterFactory calls it right after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PopularTransformerInjector {
    public static void injectTransformers(ContentTransformedPresenter presenter, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        presenter.addTransformers(transformers);
    }
}
