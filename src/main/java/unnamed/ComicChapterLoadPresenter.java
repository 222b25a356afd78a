/*
 * Refresh presenter for comic chapters that reads from ComicChapterListRepository on the given
 * schedulers and adds a RemovedChapterMarker interceptor when it is built.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterLoadPresenter extends BaseRefreshPresenter<ComicChapter, ComicChapterRequest, ComicChapterPage> {
    public ComicChapterLoadPresenter(ComicChapterListRepository retriever, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(retriever, subscribeScheduler, observeScheduler);
        addInterceptor(new RemovedChapterMarker());
    }
}
