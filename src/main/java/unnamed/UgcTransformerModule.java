/*
 * Builds the transformer sets for single cards, card lists and card details. Each set is a new
 * LinkedHashSet, so transformers keep their insertion order. Every set starts with a
 * CardFilterTransformer, and only the list set adds an error handler after it.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class UgcTransformerModule {
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> result = new LinkedHashSet<>();
        result.add(new CardFilterTransformer<>());
        return result;
    }

    public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideCardListTransformers() {
        Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> result = new LinkedHashSet<>();
        result.add(new CardFilterTransformer<>());
        // Added after the filter as a separate element. For code 3 it leaves the failure as it is.
        // For any other code it sets both the refresh tip and the content tip to the default
        // service error text.
        result.add(new BaseErrorHandler<CardListResult<Card>>() {
            @Override
            protected void handleError(int code, FetchDataFailException fail) {
                if (code == 3) {
                    return;
                }
                fail.setRefreshTip(ResourceUtils.getStringById(R.string.default_service_error_tip));
                fail.setContentTip(ResourceUtils.getStringById(R.string.default_service_error_tip));
            }
        });
        return result;
    }

    public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideCardDetailTransformers() {
        Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> result = new LinkedHashSet<>();
        result.add(new CardFilterTransformer<>());
        return result;
    }
}
