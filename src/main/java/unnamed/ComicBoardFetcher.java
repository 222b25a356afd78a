/*
 * Loads the whole comic rank list from ComicMallApi.getRankList and maps it into a BoardItemList.
 * The response is unwrapped by ResponseTransformer with the arguments "", "result" and "". The
 * mapper keeps only the list and drops the load count and hasMore values.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class ComicBoardFetcher {
    ComicBoardFetcher(){

    }

    public Observable<BoardItemList> fetchBoardList() {
        ComicMallApi comicMallApi = ServiceCache.create(ComicMallApi.class);
        return comicMallApi.getRankList()
                .compose(RxSchedulers.ioToMain())
                .flatMap(new ResponseTransformer("", "result", "", new ListMapper<RankListInfo, BoardItemList>() {
                    @Override
                    public CardListResult2 map(List<RankListInfo> dataList, int loadCount, boolean hasMore) {
                        return toBoardPage(dataList, loadCount, hasMore);
                    }

                    public BoardItemList toBoardPage(List<RankListInfo> dataList, int loadCount, boolean hasMore) {
                        return new BoardItemList(dataList);
                    }
                }));
    }

}
