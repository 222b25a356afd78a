/*
 * Handles actions on a comic album detail page: opening the latest chapter, sending exposure and
 * chapter-click reports, and following the album's scheme action. openLatestChapter records the
 * chapter in the ComicReadingHistoryManager set through setCatalog, posts a reading event, and
 * then launches the web reader. setCatalog must therefore be called first. attach ignores the
 * presenter it is given.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.util.SchemeUtil;

public class ComicDetailChapterHandler implements ItemBinder<ComicAlbum> {
    private Context context;
    private ComicReadingHistoryManager catalog;

    public static ComicDetailChapterHandler create(Context context) {
        return new ComicDetailChapterHandler(context);
    }

    private ComicDetailChapterHandler(Context context) {
        this.context = context;
    }

    @Override
    public void attach(AdCardPresenter adapterHolder) {
    }

    public void setCatalog(ComicReadingHistoryManager catalog) {
        this.catalog = catalog;
    }

    public void openLatestChapter(ComicChapter bean, ComicAlbum album) {
        if (TimeUtils.isDoubleClick()) {
            return;
        }
        // The chapter is recorded and the reading event posted before the reader launches.
        catalog.readChapter(bean);
        catalog.postReadingEvent(true);
        ComicWebReaderActivity.launchActivity(context, album, bean);
        Analytics.onEvent(context, "ComicDetailPageLatestChapterEnterReader");
    }

    public void reportExposure(ComicAlbum album){
        // The exposure report carries only the album docid. The click report below also adds the
        // content type and the album id.
        new UserActionReporter.ActionBuilder(801)
                .setPage(5027)
                .setDocId(album.docid)
                .send();
    }

    public void reportChapterClick(ComicAlbum album){
        new UserActionReporter.ActionBuilder(2502)
                .setPage(5027)
                .setDocId(album.docid)
                .setCtype("comic")
                .addContextString("comic_id", album.albumId)
                .send();
    }

    public void openFromScheme(ComicAlbum album){
        // Passes the album's fromAction string to SchemeUtil to handle.
        SchemeUtil.handleScheme(context, album.fromAction);
    }
}
