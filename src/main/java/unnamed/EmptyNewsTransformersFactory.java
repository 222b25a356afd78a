package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the empty ChannelCardList transformer set, so a presenter given it runs without
 * BaseErrorHandler.
 */
public final class EmptyNewsTransformersFactory implements iby {
    private final ChannelNewsTransformersModule module;

    @Override
    public Object b() {
        return get();
    }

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
     * The module builds a new set on every call, so callers never share one instance.
     */
    public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideEmptyNewsTransformersNonNull(ChannelNewsTransformersModule module) {
        return icb.a(module.provideEmptyNewsTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
