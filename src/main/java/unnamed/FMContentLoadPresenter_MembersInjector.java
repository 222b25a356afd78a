/*
 * Sets the card result transformer set on an FMContentLoadPresenter through its public setter,
 * after the presenter has been constructed.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FMContentLoadPresenter_MembersInjector {
    public static void injectTransformers(
            FMContentLoadPresenter instance,
            Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
