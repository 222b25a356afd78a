/*
 * A BasePlainNewsPresenter over a NewsListPresenter for ChannelItem results; it adds no
 * transformers of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PlainNewsPresenter extends BasePlainNewsPresenter<Card, NewsListRequest, ChannelItem> {
  public PlainNewsPresenter(NewsListPresenter presenter, Scheduler mainScheduler, Scheduler ioScheduler) {
    super(presenter, mainScheduler, ioScheduler);
  }

  @Override
  public void addTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
    super.addTransformers(transformers);
  }
}
