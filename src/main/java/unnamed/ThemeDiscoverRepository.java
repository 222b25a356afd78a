package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads the next page of the theme discovery list from its store.
 */
public class ThemeDiscoverRepository extends BaseRefreshPresenter<Card, CardRequest2, ThemeItem> {

    public ThemeDiscoverRepository(ThemeListConfig data, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(data, ioScheduler, mainScheduler);
    }
}
