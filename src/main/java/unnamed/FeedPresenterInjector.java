/*
 * Hands a TalkFeedResult transformer set to a FeedPresenterWithTransformers through its public
 * setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedPresenterInjector {
    public static void setTransformers(FeedPresenterWithTransformers instance, Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> transformers) {
        instance.setTransformers(transformers);
    }
}
