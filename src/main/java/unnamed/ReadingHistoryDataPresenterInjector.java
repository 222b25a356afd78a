/*
 * Hands a transformer set to a ReadingHistoryDataPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ReadingHistoryDataPresenterInjector {
  public static void injectTransformers(
      ReadingHistoryDataPresenter readingHistoryDataPresenter,
      Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
    // The raw cast lets a CardListResult set reach a setter typed with CardListResult2.
    readingHistoryDataPresenter.setTransformers((Set) transformers);
  }
}
