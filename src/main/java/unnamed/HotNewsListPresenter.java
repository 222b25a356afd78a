/*
 * Load presenter for hot news that works on Card data, HotNewsRequest requests and ChannelItem
 * results from a HotNewsLoader. setTransformers forwards the ChannelItem set to the base class;
 * HotNewsListPresenterInjector calls it after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class HotNewsListPresenter extends BaseLoadPresenter<Card, HotNewsRequest, ChannelItem> {

    public HotNewsListPresenter(HotNewsLoader loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        super.setTransformers(transformers);
    }
}
