/*
 * Card feed presenter that passes its repository and both schedulers to the base class. It
 * redeclares setTransformers as a public override that only delegates, so the injector can supply
 * transformers after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardFeedPresenterWithTransformers
        extends BaseCardFeedPresenter {
    public CardFeedPresenterWithTransformers(TalkFeedRepository api, Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        super(api, ioScheduler, mainThreadScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
