/*
 * Builds the ordered sets of stream transformers that are applied to card results. Every method
 * starts a new LinkedHashSet with a filter transformer followed by a sort transformer, and
 * keywordTransformers then appends two transformers that depend on the keyword's source type.
 * LinkedHashSet keeps insertion order, so iterating a set yields filter, then sort, then any
 * source steps.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class KeywordTransformerProvider {

    public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> cardTransformers() {
        // A new set is built on every call, so a caller can change it without affecting other
        // callers.
        Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardFilterTransformer<>());
        transformerSet.add(new CardSortTransformer<>());
        return transformerSet;
    }

    public Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> keywordTransformers(KeywordData keywordData) {
        Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardFilterTransformer<FMContentPageResult>());
        transformerSet.add(new CardSortTransformer<FMContentPageResult>());
        // The source type chooses the transformer for this slot, and the next line passes it to
        // SourceTransformer as well, so a null keywordData throws a NullPointerException here.
        transformerSet.add(sourceTransformer(keywordData));
        transformerSet.add(new SourceTransformer<FMContentPageResult>(keywordData.sourceType));
        return transformerSet;
    }

    /**
     * The keywordData argument is not read.
     */
    public Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> basicKeywordTransformers(KeywordData keywordData) {
        Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardFilterTransformer<FMContentPageResult>());
        transformerSet.add(new CardSortTransformer<FMContentPageResult>());
        return transformerSet;
    }


    // Source type 4 gets a different content transformer than all other source types
    private ObservableTransformer<FMContentPageResult, FMContentPageResult> sourceTransformer(KeywordData keywordData) {
        if (keywordData.sourceType == 4) {
            return new FMContentFailureHandler();
        }
        return new FMContentTransformer();
    }
}
