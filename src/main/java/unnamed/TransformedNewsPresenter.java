/*
 * A PagedLoadPresenter over a NewsListPresenter whose transformers work on CardBatch values; after
 * the superclass fills the set, addTransformers adds an InterestStickyCardFilter for CardBatch to
 * it in place.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformedNewsPresenter extends PagedLoadPresenter<Card> {
  public TransformedNewsPresenter(NewsListPresenter presenter, Scheduler mainScheduler, Scheduler ioScheduler) {
    super(presenter, mainScheduler, ioScheduler);
  }

  @Override
  public void addTransformers(Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
    super.addTransformers(transformers);
    transformers.add(new InterestStickyCardFilter<CardBatch<Card>>());
  }
}
