/*
 * Member-injection helper: it sets the CardResult transformer set on an existing
 * HotNewsFeedPresenter through its setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotNewsFeedPresenterInjector {
	public static void injectTransformers(HotNewsFeedPresenter instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
	}
}
