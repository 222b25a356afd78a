/*
 * A BaseCardFeedPresenter that reads through a NewsListPresenter and, on top of the transformers
 * its superclass adds, puts an InterestStickyCardFilter into the caller's set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ContentTransformedPresenter extends BaseCardFeedPresenter {
  public ContentTransformedPresenter(NewsListPresenter presenter, Scheduler mainScheduler, Scheduler ioScheduler) {
    super(presenter, mainScheduler, ioScheduler);
  }

  @Override
  public void addTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
    super.addTransformers(transformers);
    // The set passed in is changed in place, and this filter goes in only after the superclass has
    // made its additions.
    transformers.add(new InterestStickyCardFilter<CardResult<Card>>());
  }
}
