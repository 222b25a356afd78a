/*
 * Dagger module for the comic album screen. It builds loaders and use cases from APIs and
 * schedulers and supplies the io and main-thread schedulers. It keeps a RefreshData and a Context
 * given at construction and exposes them through getters. Each provide method constructs a new
 * object on every call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComicAlbumModule {
    /**
     * Stored as given; getRefreshData returns the same reference, and null is not checked.
     */
    private RefreshData refreshData;
    private Context context;

    public ComicAlbumModule(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns a fresh ComicChapterRepository wrapping the API and both schedulers, in
     * subscribe-then-observe order.
     */
    public ComicChapterRepository provideChapterLoader(ChapterApi chapterApi,
                                                       Scheduler subscribeScheduler,
                                                       Scheduler observeScheduler) {
        return new ComicChapterRepository(chapterApi, subscribeScheduler, observeScheduler);
    }

    /**
     * Built from the same three inputs as the chapter loader, yet always a separate UseCaseRunner
     * instance.
     */
    public UseCaseRunner provideChapterRefresher(ChapterApi chapterApi,
                                                 Scheduler subscribeScheduler,
                                                 Scheduler observeScheduler) {
        return new UseCaseRunner(chapterApi, subscribeScheduler, observeScheduler);
    }

    /**
     * AlbumFetcher here reads from a ComicChapterListRepository rather than from a ChapterApi.
     */
    public AlbumFetcher provideAlbumFetcher(ComicChapterListRepository chapterListRepository,
                                            Scheduler subscribeScheduler,
                                            Scheduler observeScheduler) {
        return new AlbumFetcher(chapterListRepository, subscribeScheduler, observeScheduler);
    }

    /**
     * The comment loader is bound to no page; the comment refresher wraps the CommentApi. They are
     * separate instances.
     */
    public CommentLoadUseCase provideCommentLoader(CommentApi commentApi,
                                                   Scheduler subscribeScheduler,
                                                   Scheduler observeScheduler) {
        return new CommentLoadUseCase(null, subscribeScheduler, observeScheduler);
    }

    /**
     * Returns a new CommentRefreshUseCase over the supplied CommentApi and schedulers.
     */
    public CommentRefreshUseCase provideCommentRefresher(CommentApi commentApi,
                                                         Scheduler subscribeScheduler,
                                                         Scheduler observeScheduler) {
        return new CommentRefreshUseCase(commentApi, subscribeScheduler, observeScheduler);
    }

    /**
     * Schedulers.io() is RxJava's shared, growing pool meant for blocking work, suited to the
     * subscribe side.
     */
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /**
     * AndroidSchedulers.mainThread() posts to the Android main looper, so results delivered on it
     * may touch views.
     */
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
