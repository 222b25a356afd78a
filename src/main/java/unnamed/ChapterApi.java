package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.domain.exception.NullDataException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Keeps the chapter last read of each comic album, saved in the key-value store under the
 * album's doc id, and the album in comic.db's reading history.
 */
public class ChapterApi {
    private static final String KEY_PREFIX = "comic_reading_chapter_";

    /**
     * Emits the saved chapter of the album, or fails with NullDataException when none was saved.
     */
    public Observable<ComicChapter> fetchCurrentChapter(final String docId) {
        return Observable.fromCallable(new Callable<ComicChapter>() {
            @Override
            public ComicChapter call() throws Exception {
                String saved = KeyValueStore.getString(KEY_PREFIX + docId);
                if (TextUtils.isEmpty(saved)) {
                    throw new NullDataException("");
                }
                ComicChapter chapter = ComicChapter.fromJSON(new JSONObject(saved));
                chapter.docId = docId;
                return chapter;
            }
        });
    }

    /**
     * Saves the chapter as the one last read in its album, puts the album in the reading history
     * and emits the request.
     */
    public Observable<ChapterReadRequest> readChapter(final ChapterReadRequest request) {
        return Observable.fromCallable(new Callable<ChapterReadRequest>() {
            @Override
            public ChapterReadRequest call() throws JSONException {
                JSONObject json = new JSONObject();
                json.put("chapter_id", request.chapterId);
                json.put("url", request.url);
                json.put("order_num", request.orderNum);
                KeyValueStore.putString(KEY_PREFIX + request.album.docid, json.toString());
                ComicAlbum album = request.album;
                UnpublishDaoWrapper history = ComicDatabaseManager.getReadingHistoryDao();
                if (history != null) {
                    history.insertOrReplace(new ComicReadingHistory(album.docid, album.title,
                            album.authorInfo, album.coverV, request.orderNum));
                }
                return request;
            }
        });
    }
}
