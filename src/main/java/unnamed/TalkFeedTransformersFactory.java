/*
 * Provides the feed TalkFeedResult transformer set by calling getFeedTransformers on the held
 * module on each get(). With the module shown, every call returns a new ordered set of the card
 * filter and the display-type filter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TalkFeedTransformersFactory implements Factory<
        Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> {
    private final TalkFeedTransformerSetModule module;

    public TalkFeedTransformersFactory(TalkFeedTransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> provideInstance(TalkFeedTransformerSetModule module) {
        return provideFeedTransformers(module);
    }

    public static Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> provideFeedTransformers(TalkFeedTransformerSetModule instance) {
        // A null set throws NullPointerException with this message, so get() never returns null.
        return Preconditions.checkNotNull(
            instance.getFeedTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the module; the set is created on get().
     */
    public static TalkFeedTransformersFactory create(TalkFeedTransformerSetModule module) {
        return new TalkFeedTransformersFactory(module);
    }
}
