/*
 * Subclass of BaseCardFeedPresenter whose stream items are CardResult<Card>; its constructor and
 * transformer setter only pass their arguments to the superclass, so all loading behaviour comes
 * from there.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelNewsCardListLoader extends BaseCardFeedPresenter {
    public ChannelNewsCardListLoader(ChannelNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(dataSource, subscribeScheduler, observerScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
