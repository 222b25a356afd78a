package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * Loads the chapter last read of an album through the chapter API, on the given schedulers.
 */
public class ComicChapterRepository extends BaseRequestUseCase<String, ComicChapter> {
    private final ChapterApi chapterApi;

    public ComicChapterRepository(ChapterApi chapterApi, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.chapterApi = chapterApi;
    }

    @Override
    public io.reactivex.Observable<ComicChapter> buildUseCaseObservable(String docId) {
        return chapterApi.fetchCurrentChapter(docId);
    }

    /** The observer gets the saved chapter, or NullDataException when there is none. */
    public void fetchCurrentChapter(String docId, Observer<ComicChapter> observer) {
        execute(docId, observer);
    }
}
