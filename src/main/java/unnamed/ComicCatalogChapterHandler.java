/*
 * Handles chapter actions in a comic catalog for one album fixed at construction. A chapter tap is
 * skipped if TimeUtils flags it as a double click. Otherwise it sends a click report and an
 * analytics event, then launches the web reader for the album and chapter. The selection and
 * current-chapter queries delegate to the ComicReadingHistoryManager given to setCatalog, so
 * setCatalog must be called before them.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;

public class ComicCatalogChapterHandler implements ItemBinder<ComicChapter> {
    private Context context;
    private ComicAlbum album;
    private ComicReadingHistoryManager catalog;
    private AdCardPresenter adapterHolder;

    public ComicCatalogChapterHandler(Context mContext, ComicAlbum mAlbum) {
        context = mContext;
        album = mAlbum;
    }

    public void setCatalog(ComicReadingHistoryManager catalog) {
        this.catalog = catalog;
    }

    @Override
    public void attach(AdCardPresenter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    public void onChapterClick(ComicChapter comicChapter){
        if (TimeUtils.isDoubleClick()) {
            return;
        }
        // Reports the chapter's docId and album id. The report is sent before the reader launches.
        new UserActionReporter.ActionBuilder(2502)
                .setPage(5028)
                .setDocId(comicChapter.docId)
                .setCtype("comic")
                .addContextString("comic_id", comicChapter.albumId)
                .send();
        Analytics.onEvent(context, "ComicCatalogListEnterReader");
        ComicWebReaderActivity.launchActivity(context, album, comicChapter);
    }

    public void selectChapter(ComicChapter chapter) {
        catalog.readChapter(chapter);
        catalog.postReadingEvent(true);
    }

    public int getChapterOrderNum() {
        // Reads orderNum from the catalog's current chapter.
        return catalog.getCurrentChapter().orderNum;
    }

    public boolean isChapterSelected() {
        return catalog.isChapterSelected();
    }

}
