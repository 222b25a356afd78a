/*
 * Builds the transformer sets used by the set providers, each as a new LinkedHashSet per call so
 * insertion order is kept for whoever iterates it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSetModule {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardTransformers() {
        LinkedHashSet transformerSet = new LinkedHashSet<>();
        transformerSet.add(new MiguNullDataHandler());
        return transformerSet;
    }

    /**
     * Order here is MiguNullDataHandler first, then MiguProgramFilter.
     */
    public Set<ObservableTransformer<NewsListPage, NewsListPage>> presenterTransformers() {
        LinkedHashSet transformerSet = new LinkedHashSet<>();
        transformerSet.add(new MiguNullDataHandler());
        transformerSet.add(new MiguProgramFilter<>());
        return transformerSet;
    }

    /**
     * Returns an empty set rather than null, which passes the providers' null check.
     */
    public Set<ObservableTransformer<NewsListPage, NewsListPage>> emptyTransformers() {
        Set<ObservableTransformer<NewsListPage, NewsListPage>> transformerSet = new LinkedHashSet<>();
        return transformerSet;
    }

}
