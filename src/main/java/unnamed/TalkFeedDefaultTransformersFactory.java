/*
 * Provides the default TalkFeedResult transformer set by calling getDefaultTransformers on the
 * held module on every get(). With the module shown, each call returns a new set holding the card
 * filter and the display-type filter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TalkFeedDefaultTransformersFactory implements Factory<
        Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> {
    private final TalkFeedTransformerSetModule module;

    public TalkFeedDefaultTransformersFactory(TalkFeedTransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> provideInstance(TalkFeedTransformerSetModule module) {
        return provideDefaultTransformers(module);
    }

    public static Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> provideDefaultTransformers(TalkFeedTransformerSetModule instance) {
        // A null result throws NullPointerException with this message rather than returning null.
        return Preconditions.checkNotNull(
            instance.getDefaultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the module; no set is built yet.
     */
    public static TalkFeedDefaultTransformersFactory create(TalkFeedTransformerSetModule module) {
        return new TalkFeedDefaultTransformersFactory(module);
    }
}
