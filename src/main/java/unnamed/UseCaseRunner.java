package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Saves the chapter opened for reading through the chapter API, on the given schedulers.
 */
public class UseCaseRunner extends BaseRequestUseCase<ChapterReadRequest, ChapterReadRequest> {
    private final ChapterApi chapterApi;

    public UseCaseRunner(ChapterApi chapterApi, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.chapterApi = chapterApi;
    }

    @Override
    public Observable<ChapterReadRequest> buildUseCaseObservable(ChapterReadRequest request) {
        return chapterApi.readChapter(request);
    }
}
