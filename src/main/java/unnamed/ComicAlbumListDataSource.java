/*
 * Album-list data source that fetches pages through ComicAlbumListFetcher and mirrors the results
 * in an in-memory list. A refresh replaces the list and a next-page load appends to it, both as
 * side effects of each emission, so nothing changes until the returned Observable is subscribed
 * and emits. fetchCachedList then replays the accumulated albums without a network call.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ComicAlbumListDataSource implements RequestHandler<ComicComplexListAlbum, ComicBoardPageRequest, ComicAlbumListData> {
    private ComicAlbumListFetcher fetcher;
    private List<ComicComplexListAlbum> albums = new ArrayList<>();

    public ComicAlbumListDataSource(ComicAlbumListFetcher fetcherSupplier) {
        this.fetcher = fetcherSupplier;
    }

    @Override
    public Observable<ComicAlbumListData> fetchList(ComicBoardPageRequest request) {
        // If the fetch fails no item is emitted, so the previous albums stay cached.
        return fetcher.fetchAlbums(request).doOnNext(new Consumer<ComicAlbumListData>() {
            @Override
            public void accept(ComicAlbumListData albumListData) throws Exception {
                albums.clear();
                albums.addAll(albumListData.itemList);
            }
        });
    }

    @Override
    public Observable<ComicAlbumListData> fetchNextPage(ComicBoardPageRequest request) {
        return fetcher.fetchAlbumsWithLoadMore(request).doOnNext(new Consumer<ComicAlbumListData>() {
            @Override
            public void accept(ComicAlbumListData albumListData) throws Exception {
                albums.addAll(albumListData.itemList);
            }
        });
    }

    @Override
    public Observable<ComicAlbumListData> fetchCachedList(ComicBoardPageRequest request) {
        // Reports the cached size as loadCount and true for hasMore, whatever the last page said.
        return Observable.just(new ComicAlbumListData(albums, albums == null ? 0 : albums.size(), true));
    }
}
