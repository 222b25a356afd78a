/*
 * A card feed presenter for themes that passes its config and schedulers straight to
 * BaseCardFeedPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ThemeCardPresenter extends BaseCardFeedPresenter {
    public ThemeCardPresenter(ThemeListConfig data, Scheduler mainScheduler, Scheduler ioScheduler) {
        super(data, mainScheduler, ioScheduler);
    }

    /**
     * Adds no behavior; it forwards the set unchanged to the parent.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
