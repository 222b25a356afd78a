/*
 * BaseListPresenter specialised to Card items, SearchListData requests and ChannelCardList
 * results, built over ChannelNewsDataSource. The transformer setter and execute only delegate to
 * the superclass, so the request pipeline is defined there.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelNewsCardLoader extends BaseListPresenter<Card, SearchListData, ChannelCardList> {
    public ChannelNewsCardLoader(ChannelNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(dataSource, subscribeScheduler, observerScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers) {
        super.setTransformers(transformers);
    }

    /**
     * The request reaches the superclass unchanged; this override adds no checks or mapping.
     */
    @Override
    public Observable<ChannelCardList> execute(SearchListData searchListData) {
        return super.execute(searchListData);
    }
}
