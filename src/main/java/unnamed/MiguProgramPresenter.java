/*
 * List presenter for Migu program pages over a ChannelNewsListRepository2 on the given schedulers.
 * Its setTransformers override only delegates to the base class, and MiguProgramPresenterInjector
 * calls it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class MiguProgramPresenter extends BaseListPresenter<Card, ChannelNewsRequest, NewsListPage> {

    public MiguProgramPresenter(ChannelNewsListRepository2 repository,  Scheduler mainScheduler, Scheduler ioScheduler) {
        super(repository,  mainScheduler, ioScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListPage, NewsListPage>> transformers) {
        super.setTransformers(transformers);
    }
}
