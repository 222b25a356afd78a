/*
 * Paged presenter for cards over a ChannelNewsListRepository, whose transformers act on
 * CardBatch<Card>. PagedCardPresenterFactory builds it and PagedCardPresenterInjector sets them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PagedCardPresenter extends PagedLoadPresenter<Card> {

    public PagedCardPresenter(ChannelNewsListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates to PagedLoadPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
