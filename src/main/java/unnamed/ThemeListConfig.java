package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of a theme discovery list: the cards it shows. The app has no server call for the
 * list, so every page serves the cards held (none until a card update adds some).
 */
public class ThemeListConfig implements LaunchableRepository<ThemeItem, CardRequest2> {
    private final List<Card> cards = new ArrayList<>();

    @Override
    public Observable<ThemeItem> fetchList(CardRequest2 request) {
        return Observable.just(new ThemeItem());
    }

    @Override
    public Observable<ThemeItem> fetchNextPage(CardRequest2 request) {
        return Observable.just(new ThemeItem());
    }

    @Override
    public Observable<ThemeItem> fetchCachedList(CardRequest2 request) {
        return Observable.just(new ThemeItem());
    }

    @Override
    public Observable<CardResult<Card>> observeUpdates() {
        return Observable.just(new CardResult<>(cards, false));
    }
}
