/*
 * Member-injection helper: it sets the CardBatch transformer set on an existing
 * HotNewsCardPresenter through its setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotNewsCardPresenterInjector {
	public static void injectTransformers(HotNewsCardPresenter instance, Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        instance.setTransformers(transformers);
	}
}
