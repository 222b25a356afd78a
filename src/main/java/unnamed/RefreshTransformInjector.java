/*
 * Hands a card transformer set to an already built RefreshTransformPresenter through
 * setTransformers, as RefreshTransformPresenterFactory does right after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Injector for types defined in {@link RefreshTransformPresenter}.
 */
public final class RefreshTransformInjector {
    public static void injectTransformers(RefreshTransformPresenter instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformerSet) {
        instance.setTransformers(transformerSet);
    }
}
