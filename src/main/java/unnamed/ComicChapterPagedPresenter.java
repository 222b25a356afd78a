/*
 * Paged chapter presenter over ComicChapterListRepository that registers three interceptors when
 * built: RemovedChapterMarker, then EmptyRefreshHandler, then BaseErrorHandler.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterPagedPresenter extends BaseLoadPresenter<ComicChapter, ComicChapterRequest, ComicChapterPage> {

    public ComicChapterPagedPresenter(ComicChapterListRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
        addInterceptor(new RemovedChapterMarker());
        addInterceptor(new EmptyRefreshHandler());
        addInterceptor(new BaseErrorHandler());
    }
}
