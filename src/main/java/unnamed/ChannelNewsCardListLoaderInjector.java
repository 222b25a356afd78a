/*
 * Member-injection helper that hands a ChannelNewsCardListLoader its transformer set through the
 * loader's public setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelNewsCardListLoaderInjector {
    public static void injectTransformers(ChannelNewsCardListLoader loader, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set) {
        loader.setTransformers(set);
    }
}
