/*
 * List presenter for comic chapters, backed by ComicChapterListRepository on the given subscribe
 * and observe schedulers, that adds a RemovedChapterMarker interceptor.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterPresenter extends BaseListPresenter<ComicChapter, ComicChapterRequest, ComicChapterPage> {
    public ComicChapterPresenter(ComicChapterListRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
        addInterceptor(new RemovedChapterMarker());
    }
}
