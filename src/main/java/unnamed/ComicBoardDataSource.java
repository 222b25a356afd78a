/*
 * Board-list data source over ComicBoardFetcher that keeps an in-memory copy of the boards it has
 * delivered. fetchList and fetchNextPage make the same fetch and do not read the request. A
 * refresh replaces the copy on each emission and a next-page load appends to it. fetchCachedList
 * wraps the current copy in a BoardItemList without touching the network.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ComicBoardDataSource implements RequestHandler<RankListInfo, ComicBoardRequest, BoardItemList> {
    private ComicBoardFetcher fetcher;
    /**
     * Holds the items of the latest refresh and of every loadMore after it, in arrival order;
     * readCachedItems serves this list.
     */
    private List<RankListInfo> boards = new ArrayList<>();

    public ComicBoardDataSource(ComicBoardFetcher fetcherSupplier) {
        this.fetcher = fetcherSupplier;
    }

    @Override
    public Observable<BoardItemList> fetchList(ComicBoardRequest request) {
        // The copy changes only when the returned Observable emits; an error leaves the previous
        // boards in place.
        return fetcher.fetchBoardList().doOnNext(new Consumer<BoardItemList>() {
            @Override
            public void accept(BoardItemList boardItemList) throws Exception {
                boards.clear();
                boards.addAll(boardItemList.itemList);
            }
        });
    }

    @Override
    public Observable<BoardItemList> fetchNextPage(ComicBoardRequest request) {
        return fetcher.fetchBoardList().doOnNext(new Consumer<BoardItemList>() {
            @Override
            public void accept(BoardItemList boardItemList) throws Exception {
                boards.addAll(boardItemList.itemList);
            }
        });
    }

    @Override
    public Observable<BoardItemList> fetchCachedList(ComicBoardRequest request) {
        return Observable.just(new BoardItemList(boards));
    }
}
