/*
 * BasePlainNewsPresenter specialised to Card, SearchListData and ChannelCardList over
 * ChannelNewsDataSource; it only forwards its constructor arguments and transformer set to the
 * superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelNewsCardRefresher extends BasePlainNewsPresenter<Card, SearchListData, ChannelCardList> {
    public ChannelNewsCardRefresher(ChannelNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(dataSource, subscribeScheduler, observerScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers) {
        super.setTransformers(transformers);
    }
}
