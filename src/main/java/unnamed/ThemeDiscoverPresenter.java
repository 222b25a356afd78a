package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads the first page of the theme discovery list from its list config; its transformers are
 * set after construction.
 */
public class ThemeDiscoverPresenter extends BaseLoadPresenter<Card, CardRequest2, ThemeItem> {
    /**
     * The work runs on the io scheduler and the result comes back on the main one.
     */
    public ThemeDiscoverPresenter(ThemeListConfig data, Scheduler mainScheduler, Scheduler ioScheduler) {
        super(data, ioScheduler, mainScheduler);
    }
}
