/*
 * Use case that loads one ComicAlbum by document id from a ComicChapterListRepository, built with
 * the two schedulers its base class takes. The single-argument fetchAlbum returns the repository's
 * Observable as is. The two-argument form passes the id and observer into the inherited execute.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class AlbumFetcher extends BaseCommandUseCase<String, ComicAlbum> {
    private ComicChapterListRepository source;

    public AlbumFetcher(ComicChapterListRepository source,
                        Scheduler subscribeScheduler,
                        Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.source = source;
    }

    @Override
    public Observable<ComicAlbum> fetchAlbum(String docId) {
        // No threading is applied here; the Observable comes back exactly as the repository built
        // it.
        return source.loadAlbum(docId);
    }

    /**
     * Loads the album and hands it to the observer on the observe scheduler.
     */
    public void fetchAlbum(String docId, Observer<ComicAlbum> observer) {
        execute(docId, observer);
    }
}
