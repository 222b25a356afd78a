/*
 * Exposes ChannelNewsTransformersModule.provideNewsTransformers as a factory for the
 * ChannelCardList transformer set that holds BaseErrorHandler. get() delegates to the static
 * provider, which calls the module and throws NullPointerException if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class NewsTransformersFactory implements Factory {
    private final ChannelNewsTransformersModule module;

    public NewsTransformersFactory(ChannelNewsTransformersModule module) {
        this.module = module;
    }

    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> get() {
        return provideNewsTransformers(module);
    }

    public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideNewsTransformers(ChannelNewsTransformersModule module) {
        return provideNewsTransformersNonNull(module);
    }

    public static NewsTransformersFactory create(ChannelNewsTransformersModule module) {
        return new NewsTransformersFactory(module);
    }

    /**
     * The module creates a new set and a new BaseErrorHandler on each call, so every get() returns
     * distinct instances.
     */
    public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideNewsTransformersNonNull(ChannelNewsTransformersModule module) {
        return Preconditions.checkNotNull(module.provideNewsTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
