/*
 * Passes a TalkFeedResult transformer set to a FeedRefreshPresenterWithTransformers through its
 * public setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedRefreshPresenterInjector {
    public static void setTransformers(FeedRefreshPresenterWithTransformers instance, Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> transformers) {
        instance.setTransformers(transformers);
    }
}
