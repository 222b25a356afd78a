package unnamed;

import io.reactivex.Observable;

/**
 * A list repository: it fetches the first page of a list, the page after the ones it holds, and
 * the list it has cached.
 */
public interface RequestHandler<Item, Request extends CardRequest2, Response> {
    Observable<Response> fetchList(Request request);

    Observable<Response> fetchNextPage(Request request);

    Observable<Response> fetchCachedList(Request request);
}
