/*
 * Hands a CardResult-typed transformer set to a ListPresenter through its setter, not through a
 * field.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PresenterMembersInjector {
    public static void injectTransformers(
            ListPresenter instance,
            Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
