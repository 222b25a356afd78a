/*
 * A BaseTransformedPresenter over a NewsListPresenter for ChannelItem results. Its addTransformers
 * lets the superclass fill the set first, then adds an InterestStickyCardFilter, changing the
 * caller's set in place.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformedBestNewsPresenter extends BaseTransformedPresenter<Card, NewsListRequest, ChannelItem> {
  public TransformedBestNewsPresenter(NewsListPresenter presenter, Scheduler mainScheduler, Scheduler ioScheduler) {
    super(presenter, mainScheduler, ioScheduler);
  }

  @Override
  public void addTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
    super.addTransformers(transformers);
    transformers.add(new InterestStickyCardFilter<ChannelItem>());
  }
}
