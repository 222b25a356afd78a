/*
 * Supplies the card-level transformer set from TransformerSetModule to the injection graph. get()
 * goes through provideInstance to the proxy method, which calls cardTransformers() and throws a
 * NullPointerException if that returns null. Nothing is cached here, so each get() returns
 * whatever new set the module builds.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerSetProvider implements Factory<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> {
    private final TransformerSetModule module;

    public CardTransformerSetProvider(TransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(TransformerSetModule module) {
        return proxyCardTransformers(module);
    }

    /**
     * Static entry point, so callers can obtain the set without a factory instance.
     */
    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyCardTransformers(TransformerSetModule instance) {
        return Preconditions.checkNotNull(instance.cardTransformers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CardTransformerSetProvider create(TransformerSetModule module) {
        return new CardTransformerSetProvider(module);
    }
}
