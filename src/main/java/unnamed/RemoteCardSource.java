package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

/**
 * Where a paged card list's pages are loaded from.
 */
public interface RemoteCardSource {
    Observable<ListLoadEvent<Card>> loadFirstPage(CardRequest request);

    Observable<ListLoadEvent<Card>> loadNextPage(CardRequest request, int offset, int count);
}
