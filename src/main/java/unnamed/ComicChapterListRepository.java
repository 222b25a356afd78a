/*
 * Keeps one growing list of a comic's chapters and extends it at either end through
 * ComicChapterApi, ten chapters per request. A fill or prepend load takes its start from the cache
 * edge or the album's newest chapter, and an append load continues from the last cached chapter.
 * Both kinds of load replace the page's items with the whole cache before setting hasPrevious and
 * hasNext. The album is fetched once through loadAlbum and then reused; until that happens the
 * flags fall back to the server's has-more value.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ComicChapterListRepository implements RequestHandler {
    private ComicChapterApi api;
    /**
     * Holds the dummy album from ComicAlbum.getDummy until loadAlbum replaces it, and updateFlags
     * trusts newestChapter only from a non-dummy album.
     */
    private ComicAlbum album = ComicAlbum.getDummy();

    /**
     * Front and back are the two edges of the loaded range, and computeStartOrder, nextOrderNum
     * and updateFlags all read from them.
     */
    private List<ComicChapter> chapters = new ArrayList<>();

    @Override
    public Observable fetchCachedList(CardRequest2 param) {
        return loadCached((ComicChapterRequest) param);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 param) {
        // In the RequestHandler mapping, fetchNextPage appends to the back of the cache and
        // fetchList fills or prepends to the front.
        return loadPreviousChapters((ComicChapterRequest) param);
    }

    @Override
    public Observable fetchList(CardRequest2 param) {
        return loadNextChapters((ComicChapterRequest) param);
    }

    public ComicChapterListRepository(ComicChapterApi api) {
        this.api = api;
    }

    public Observable<ComicChapterPage> loadNextChapters(final ComicChapterRequest param) {
        // Clearing on refresh sends computeStartOrder into its empty-cache branch, so the load
        // starts over.
        if (param.refresh)
            chapters.clear();

        int startOrder = computeStartOrder(param.ascending, param.startOrder);

        return api.loadChaptersPage(param.docId, startOrder, 10, param.ascending)
                .doOnNext(new ChapterListRemover(chapters))
                .doOnNext(new ChapterDocIdAssigner(album))
                .doOnNext(new Consumer<ComicChapterPage>() {
                    @Override
                    public void accept(ComicChapterPage comicChapterPage) throws Exception {
                        prependChapters(comicChapterPage);
                    }

                    public void prependChapters(ComicChapterPage page) throws Exception {
                        if (!page.items.isEmpty())
                            chapters.addAll(0, page.items);
                        page.album = album;
                        // Each emitted page carries the whole cache, not just the new ten, so a
                        // subscriber can redraw the full list from one page.
                        page.items.clear();
                        page.items.addAll(chapters);
                        updateFlags(page);
                    }
                });

    }

    public Observable<ComicChapterPage> loadPreviousChapters(final ComicChapterRequest param) {
        // Needs at least one cached chapter, because nextOrderNum reads the last one.
        int startOrder = nextOrderNum(param.ascending);
        return api.loadChapters(param.docId, startOrder, 10, param.ascending)
                .doOnNext(new ChapterListRemover(chapters))
                .doOnNext(new ChapterDocIdAssigner(album))
                .doOnNext(new Consumer<ComicChapterPage>() {
                    @Override
                    public void accept(ComicChapterPage comicChapterPage) throws Exception {
                        appendChapters(comicChapterPage);
                    }

                    public void appendChapters(ComicChapterPage page) {
                        if (!page.items.isEmpty())
                            chapters.addAll(page.items);

                        page.album = album;
                        page.items.clear();
                        page.items.addAll(chapters);
                        updateFlags(page);

                    }
                });

    }

    public Observable<ComicChapterPage> loadCached(ComicChapterRequest param) {
        // A new page has ascending false, so updateFlags applies the descending rules. hasMore
        // false is what those rules fall back to when no real album is held.
        ComicChapterPage page = new ComicChapterPage(chapters, 0, false);
        updateFlags(page);
        return Observable.just(page);
    }

    public Observable<ComicAlbum> loadAlbum(String docId) {
        // Only a non-dummy album skips the request. An empty album response caches the dummy
        // again, so the next call goes back to the server.
        return !album.isDummy() ? Observable.just(album) :
                api.loadAlbum(docId)
                        .flatMap(new Function<CardListResult2<ComicAlbum>, ObservableSource<ComicAlbum>>() {
                            @Override
                            public ObservableSource<ComicAlbum> apply(CardListResult2<ComicAlbum> comicAlbumCardListResult2) throws Exception {
                                return toAlbum(comicAlbumCardListResult2);
                            }

                            public ObservableSource<ComicAlbum> toAlbum(CardListResult2<ComicAlbum> page) {
                                return page.items.size() > 0 ? Observable.just(page.items.get(0)) : Observable.just(ComicAlbum.getDummy());
                            }
                        })
                        .doOnNext(new Consumer<ComicAlbum>() {
                            @Override
                            public void accept(ComicAlbum comicAlbum) throws Exception {
                                cacheAlbum(comicAlbum);
                            }

                            public void cacheAlbum(ComicAlbum album) {
                                ComicChapterListRepository.this.album = album;
                            }
                        });
    }

    private int nextOrderNum(boolean ascending) {
        // Continues one past the back of the cache; a last order of 25 gives 26 ascending and 24
        // descending.
        ComicChapter chapter = chapters.get(chapters.size() - 1);

        int orderNum = chapter.orderNum;

        if (ascending) {
            orderNum++;
        } else {
            orderNum--;
        }
        return orderNum;
    }

    private int computeStartOrder(boolean ascending, int startOrdinal) {
        int startOrder;
        if (chapters.isEmpty()) {
            //build start order for the first request
            if (startOrdinal > 0) {
                if (ascending) {
                    // Pulls the start down so that ten chapters end at the newest one. Newest 30
                    // with start 25 gives 21, newest 5 with start 3 is floored to 1, and start 15
                    // with newest 30 stays at 15.
                    startOrder = album != null && album.newestChapter != null && startOrdinal > album.newestChapter.orderNum - 10
                            ? album.newestChapter.orderNum - 10 + 1 < 1 ? 1 : album.newestChapter.orderNum - 10 + 1
                            : startOrdinal;
                } else {
                    // A descending start below 10 is raised to 10, so a start of 4 becomes 10.
                    startOrder = startOrdinal < 10 ? 10 : startOrdinal;
                }
            } else {
                if (ascending) {
                    startOrder = 0;
                } else {
                    // When no newest chapter is known, Integer.MAX_VALUE is sent as the descending
                    // start.
                    startOrder = album != null && album.newestChapter != null ? album.newestChapter.orderNum : Integer.MAX_VALUE;
                }
            }
        } else {

            // The front of the cache decides the next prepend: a first order of 15 ascending gives
            // 5, 8 gives 1, and 40 descending gives 50.
            int remoteOrder = chapters.get(0).orderNum;
            if (ascending) {
                startOrder = remoteOrder - 10 >= 1 ? remoteOrder - 10 : 1;
            } else {// in case is not first request
                startOrder = remoteOrder + 10;
            }
        }
        return startOrder;
    }

    private void updateFlags(ComicChapterPage page) {
        if (chapters.isEmpty()) {
            page.hasPrevious = false;
            page.hasNext = false;
            return;
        }

        if (page.ascending) {

            int last = chapters.size();
            page.hasPrevious = chapters.get(0).orderNum > 1;
            if (album != null && !album.isDummy() && album.newestChapter != null) {
                // With chapters 1 to 10 and a newest chapter of 30, hasPrevious is false and
                // hasNext is true. Without a real album, the server's hasMore decides hasNext.
                page.hasNext = chapters.get(--last).orderNum < album.newestChapter.orderNum;
            } else {
                page.hasNext = page.hasMore;
            }

        } else {
            // if we have newest chapter we can begin from it down to first
            int last = chapters.size();
            // Here the front is the newest end, so hasPrevious compares it with the newest
            // chapter, and hasNext checks whether the back has reached chapter 1.
            page.hasPrevious = album != null && !album.isDummy() && album.newestChapter != null ? chapters.get(0).orderNum < album.newestChapter.orderNum : page.hasMore;
            page.hasNext = chapters.get(--last).orderNum > 1;

        }

    }
}
