/*
 * Builds the transformer sets that the three set factories hand to presenters, each as a new
 * LinkedHashSet of new instances per call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class ThemeTransformerSets {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers = new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so filtering comes before sorting when the set is
        // applied in iteration order.
        transformers.add(new CardFilterTransformer<>());
        transformers.add(new CardSortTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<ThemeItem, ThemeItem>> themeTransformers() {
        Set<ObservableTransformer<ThemeItem, ThemeItem>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer<>());
        transformers.add(new CardSortTransformer<>());
        // Only the theme set adds an error handler, placed last.
        transformers.add(new BaseErrorHandler<>());
        return transformers;
    }

    public Set<ObservableTransformer<ThemeItem, ThemeItem>> basicTransformers(){
        Set<ObservableTransformer<ThemeItem, ThemeItem>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer<>());
        transformers.add(new CardSortTransformer<>());
        return transformers;
    }
}
