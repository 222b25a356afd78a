package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.thor.domain.exception.NullDataException;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks which chapter of an album is the current reading position. setAlbum resets the position
 * to the album's first chapter and asks the repository for the stored chapter. Its callback then
 * records that chapter and tells the listener whether a stored position exists and at which order
 * number, using 1 when there is none. readChapter marks a chapter as current and sends a read
 * request through the use-case runner. postReadingEvent broadcasts the album id, the current
 * chapter and a reading flag on the default EventBus.
 */
public class ComicReadingHistoryManager {

    private ComicAlbum album;

    /**
     * A placeholder until setAlbum or a chapter is set. It is also what postReadingEvent sends
     * before then.
     */
    private ComicChapter currentChapter = ComicChapter.Dummy;

    private ComicChapterRepository repository;

    /**
     * Becomes true once a chapter is set explicitly or loaded from the repository. It is reset to
     * false by setAlbum and by a NullDataException.
     */
    private boolean chapterSelected = false;

    private UseCaseRunner userCaseRunner;

    ComicReadingHistoryManager(ComicChapterRepository repository, UseCaseRunner userCaseRunner) {
        this.repository = repository;
        this.userCaseRunner = userCaseRunner;
    }

    private ReadingHistoryListener listener;

    public interface ReadingHistoryListener {
        void updateCurrentReadingHistory(boolean isSubscribed, int orderNum);
    }

    /**
     * Must run before the other calls, because they dereference album.
     */
    public void setAlbum(ComicAlbum album, ReadingHistoryListener listener) {
        this.album = album;
        currentChapter = album.firstChapter;
        chapterSelected = false;
        loadCurrentChapter();
    }

    public void setListener(ReadingHistoryListener listener) {
        this.listener = listener;
    }

    public void setCurrentChapter(ComicChapter chapter) {
        this.currentChapter = chapter;
        chapterSelected = true;
    }

    public void readChapter(ComicChapter chapter) {
        setCurrentChapter(chapter);

        ChapterReadRequest readRequest = new ChapterReadRequest(album,
                chapter.id, chapter.url, chapter.orderNum);
        userCaseRunner.execute(readRequest, new CallbackObserver());
    }

    public void postReadingEvent(boolean isReading) {
        EventBus.getDefault().post(new SetChapterCurrentReadingEvent(album.docid, currentChapter,
                isReading));
    }

    public ComicChapter getCurrentChapter() {
        return currentChapter;
    }

    public boolean isChapterSelected() {
        return chapterSelected;
    }

    public void loadCurrentChapter() {
        // The result arrives through the callback, and the listener field is read at that time. A
        // listener set after setAlbum but before the result still gets notified.
        repository.fetchCurrentChapter(album.docid, new CallbackObserver() {
            @Override
            public void onNext(Object value) {
                handleChapter((ComicChapter) value);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            public void handleChapter(ComicChapter chapter) {
                if (chapter != null) {
                    setCurrentChapter(chapter);
                    // For a removed album, the current chapter is still updated but no listener is
                    // notified.
                    if (listener != null && !album.isRemoved) {
                        listener.updateCurrentReadingHistory(true, chapter.orderNum);
                    }
                } else {
                    if (listener != null && !album.isRemoved) {
                        listener.updateCurrentReadingHistory(false, 1);
                    }
                }
            }

            public void handleError(Throwable error) {
                // Only NullDataException resets the position to the first chapter. Other errors
                // leave the current chapter as it was.
                if (error instanceof NullDataException) {
                    currentChapter = album.firstChapter;
                    chapterSelected = false;
                    if (listener != null && !album.isRemoved) {
                        listener.updateCurrentReadingHistory(false, 1);
                    }
                }
            }
        });
    }
}
