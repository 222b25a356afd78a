/*
 * Hands a transformer set to a PushNewsPagingPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Presenter注入器
 */
public final class PushNewsPagingPresenterInjector {
  public static void injectTransformers(
      PushNewsPagingPresenter cardPresenter,
      Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
    // The raw Set cast drops the generic check, so the set reaches setTransformers without
    // compile-time type matching.
    cardPresenter.setTransformers((Set) transformers);
  }
}
