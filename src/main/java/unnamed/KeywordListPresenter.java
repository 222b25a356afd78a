/*
 * Refresh presenter for keyword card lists over a ChannelNewsDataSource on the given main and io
 * schedulers. The constructor registers one DefaultCardFilter as a handler for each instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class KeywordListPresenter extends BaseRefreshPresenter<Card, SearchListData, ChannelCardList> {
  public KeywordListPresenter(
      ChannelNewsDataSource dataSource,

      Scheduler mainScheduler,
      Scheduler ioScheduler) {
    super(dataSource, mainScheduler, ioScheduler);
    addHandler(new DefaultCardFilter());
  }
}
