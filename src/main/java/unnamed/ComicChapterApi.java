/*
 * Sends chapter and album requests through ComicMallApi.getProductDetail, using one parameter map
 * that every load clears and then refills with docid, track_order, start and count. Each response
 * goes through the RxSchedulers composer and then a ResponseTransformer, whose mapper builds
 * either a ComicChapterPage or a CardListResult2 of albums. Chapter pages are also marked with the
 * requested order, so the repository's flag logic knows which direction the list runs.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicChapterApi {
    /**
     * Shared by every load and cleared at the start of each one, so no key from an earlier request
     * carries over into the next.
     */
    private Map<String, String> params = new HashMap<>();

    ComicChapterApi() {
    }

    /**
     * Requests count chapters for docId from start, and marks each emitted page with trackOrder as
     * its direction. ComicChapterListRepository calls this for loads that append to the back of
     * its cache.
     */
    public Observable<ComicChapterPage> loadChapters(String docId, int start, int count, boolean trackOrder) {
        params.clear();
        putDocId(docId);
        putTrackOrder(trackOrder);
        putStart(start);
        putCount(count);
        return ServiceCache.create(ComicMallApi.class).getProductDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(chapterPageTransformer())
                .doOnNext(new Consumer<ComicChapterPage>() {
                    @Override
                    public void accept(ComicChapterPage comicChapterPage) throws Exception {
                        markOrder(comicChapterPage);
                    }

                    public void markOrder(ComicChapterPage page) throws Exception {
                        // ComicChapterListRepository.updateFlags reads this value to pick its
                        // ascending or descending rules.
                        page.ascending = trackOrder;
                    }
                });
    }

    /**
     * Uses the same request and pipeline as loadChapters. The repository calls it for loads that
     * fill or prepend to the front of its cache.
     */
    public Observable<ComicChapterPage> loadChaptersPage(String docId, int start, int count, boolean trackOrder) {
        params.clear();
        putDocId(docId);
        putTrackOrder(trackOrder);
        putStart(start);
        putCount(count);
        return ServiceCache.create(ComicMallApi.class).getProductDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(chapterPageTransformer())
                .doOnNext(new Consumer<ComicChapterPage>() {
                    @Override
                    public void accept(ComicChapterPage comicChapterPage) throws Exception {
                        markOrder(comicChapterPage);
                    }

                    public void markOrder(ComicChapterPage comicChapterPage) throws Exception {
                        comicChapterPage.ascending = trackOrder;
                    }
                });
    }

    /**
     * The parameters are fixed at track_order 1, start 1 and count 0. The response is mapped into
     * a list of albums, and the repository keeps only the first of them.
     */
    public Observable<CardListResult2<ComicAlbum>> loadAlbum(String docId) {
        params.clear();
        putDocId(docId);
        putTrackOrder(true);
        putStart(1);
        putCount(0);

        return ServiceCache.create(ComicMallApi.class).getProductDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(albumTransformer());
    }

    /**
     * The mapper wraps the chapter list, the start and the has-next flag that the
     * ResponseTransformer gives it into a new ComicChapterPage.
     */
    private ResponseTransformer<ComicChapterPage> chapterPageTransformer() {
        return new ResponseTransformer<ComicChapterPage>("result", "chapters", "load_more",
                new ListMapper<ComicChapter, ComicChapterPage>() {

                    @Override
                    public ComicChapterPage map(List<ComicChapter> chapters, int start, boolean hasNext) {
                        return new ComicChapterPage(chapters, start, hasNext);
                    }
                });
    }

    private ResponseTransformer<CardListResult2<ComicAlbum>> albumTransformer() {
        return new ResponseTransformer<>("", "result", "",
                new ListMapper<ComicAlbum, CardListResult2<ComicAlbum>>() {
                    @Override
                    public CardListResult2<ComicAlbum> map(List<ComicAlbum> items, int start, boolean hasMore) {
                        return new CardListResult2<>(items, start, hasMore);
                    }
                });
    }

    private void putDocId(String docId) {
        params.put("docid", docId);
    }

    private void putStart(int start) {
        params.put("start", String.valueOf(start));
    }

    private void putTrackOrder(boolean trackOrder) {
        // true is sent as "1" and false as "-1".
        params.put("track_order", String.valueOf(trackOrder ? 1 : -1));
    }

    private void putCount(int count) {
        params.put("count", String.valueOf(count));
    }
}
