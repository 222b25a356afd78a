/*
 * Exposes ChannelNewsTransformersModule.provideEmptyNewsTransformers as a factory. get() and the
 * static provideEmptyNewsTransformers both end in provideEmptyNewsTransformersNonNull, which calls
 * the module and throws NullPointerException with the given message if the module returns null.
 * create() only wraps a module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class EmptyNewsTransformersFactory implements Factory {
    private final ChannelNewsTransformersModule module;

    public EmptyNewsTransformersFactory(ChannelNewsTransformersModule module) {
        this.module = module;
    }

    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> get() {
        return provideEmptyNewsTransformers(module);
    }

    public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideEmptyNewsTransformers(ChannelNewsTransformersModule module) {
        return provideEmptyNewsTransformersNonNull(module);
    }

    public static EmptyNewsTransformersFactory create(ChannelNewsTransformersModule module) {
        return new EmptyNewsTransformersFactory(module);
    }

    /**
     * The module is asked again on every call, and it returns a new LinkedHashSet each time, so
     * each get() yields a distinct empty set.
     */
    public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideEmptyNewsTransformersNonNull(ChannelNewsTransformersModule module) {
        return Preconditions.checkNotNull(module.provideEmptyNewsTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
