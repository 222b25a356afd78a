/*
 * RxJava consumer that stamps every chapter of a ComicChapterPage with the document id of the
 * album it was created with.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class ChapterDocIdAssigner implements Consumer<ComicChapterPage> {

    private ComicAlbum album;

    @Override
    public void accept(ComicChapterPage comicChapterPage) throws Exception {
        assignDocId(comicChapterPage);
    }

    public ChapterDocIdAssigner(ComicAlbum album) {
        this.album = album;
    }

    /**
     * A null or empty chapter list is left alone; otherwise each chapter's docId is overwritten
     * even if already set, so three chapters all end up holding album.docid.
     */
    public void assignDocId(ComicChapterPage page) throws Exception {
        if (page.chapters != null && !page.chapters.isEmpty()) {
            Iterator<ComicChapter> iterator = page.chapters.iterator();
            while (iterator.hasNext()) {
                ComicChapter chapter = iterator.next();
                chapter.docId = album.docid;
            }
        }
    }
}
