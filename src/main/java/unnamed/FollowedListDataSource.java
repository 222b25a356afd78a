/*
 * Serves the followed list by passing each request to the repository. Both a first load and a
 * cached load read the repository's cached list; the next page reads the repository's next page.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

/**
 * The followed list as the page shows it again without a refresh: the repository's list.
 */
public class FollowedListDataSource implements RequestHandler<Card, CardRequest2, CardListResult2<Card>> {
    private final FollowedListRepository repository;

    public FollowedListDataSource(FollowedListRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        // A first load also reads the cached list. With FollowedListRepository that list is
        // rebuilt from the groups on every call, so it matches a refresh.
        return repository.fetchCachedList(request);
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        return repository.fetchNextPage(request);
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        return repository.fetchCachedList(request);
    }
}
