/*
 * A BaseCardFeedPresenter whose constructor forwards a refresh data source and the IO and main
 * schedulers to the parent, and whose applyTransformers only forwards a CardResult of Card
 * transformer set to the parent.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ConfiguredRefreshPresenter extends BaseCardFeedPresenter {

    public ConfiguredRefreshPresenter(
            RefreshDataSource source,
            Scheduler ioScheduler,
            Scheduler mainScheduler) {
        super(source, ioScheduler, mainScheduler);
    }

    @Override public void applyTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.applyTransformers(transformers);
    }
}
