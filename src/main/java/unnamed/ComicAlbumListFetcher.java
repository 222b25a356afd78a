/*
 * Builds the rank-album requests for one comic board page and maps each response into a
 * ComicAlbumListData. Both fetch methods fill the shared query map from the request, call
 * ComicMallApi.getRankAlbums, apply RxSchedulers.ioToMain, and unwrap the response through
 * ResponseTransformer with the arguments "result" and "albums". They differ only in the third
 * argument, "load_more" versus "".
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicAlbumListFetcher {
    /**
     * Reused by every call on this fetcher and cleared first, so one instance keeps only the
     * latest request's parameters.
     */
    private Map<String, String> queryParams = new HashMap<>();

    /**
     * Package-private, so instances are created from inside this package, for example by
     * ComicAlbumFetcherFactory.
     */
    ComicAlbumListFetcher() {

    }

    public Observable<ComicAlbumListData> fetchAlbumsWithLoadMore(ComicBoardPageRequest request) {
        fillQueryParams(request);
        ComicMallApi comicMallApi = ServiceCache.create(ComicMallApi.class);
        return comicMallApi.getRankAlbums(queryParams)
                .compose(RxSchedulers.ioToMain())
                .flatMap(new ResponseTransformer("result", "albums", "load_more", new ListMapper<ComicComplexListAlbum, ComicAlbumListData>() {
                    @Override
                    public CardListResult2 map(List<ComicComplexListAlbum> dataList, int loadCount, boolean hasMore) {
                        return toAlbumPage(dataList, loadCount, hasMore);
                    }

                    public ComicAlbumListData toAlbumPage(List<ComicComplexListAlbum> dataList, int loadCount, boolean hasMore) {
                        return new ComicAlbumListData(dataList, loadCount, hasMore);
                    }
                }));
    }

    public Observable<ComicAlbumListData> fetchAlbums(ComicBoardPageRequest request) {
        fillQueryParams(request);
        ComicMallApi comicMallApi = ServiceCache.create(ComicMallApi.class);
        return comicMallApi.getRankAlbums(queryParams)
                .compose(RxSchedulers.ioToMain())
                .flatMap(new ResponseTransformer("result", "albums", "", new ListMapper<ComicComplexListAlbum, ComicAlbumListData>() {
                    @Override
                    public CardListResult2 map(List<ComicComplexListAlbum> dataList, int loadCount, boolean hasMore) {
                        return toAlbumPage(dataList, loadCount, hasMore);
                    }

                    public ComicAlbumListData toAlbumPage(List<ComicComplexListAlbum> dataList, int loadCount, boolean hasMore) {
                        return new ComicAlbumListData(dataList, loadCount, hasMore);
                    }
                }));
    }

    /**
     * For example, boardId "7", page 2 and pageSize 20 give rank_list_id=7, page=2 and count=20.
     * Numbers are sent as their decimal strings.
     */
    private void fillQueryParams(ComicBoardPageRequest request) {
        queryParams.clear();
        queryParams.put("rank_list_id", request.boardId);
        queryParams.put("page", String.valueOf(request.page));
        queryParams.put("count", String.valueOf(request.pageSize));
    }


}
