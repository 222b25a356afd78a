/*
 * RxJava consumer that drops from a page any chapter already present in a given list, matching
 * through the list's contains and so by equals, and then resets the page's count.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class ChapterListRemover implements Consumer<ComicChapterPage> {

    private List<ComicChapter> chapters;

    @Override
    public void accept(ComicChapterPage comicChapterPage) throws Exception {
        removeContained(comicChapterPage);
    }

    public ChapterListRemover(List<ComicChapter> chapters) {
        this.chapters = chapters;
    }

    /**
     * A null page or a null or empty chapter list returns early and leaves totalCount as it was.
     */
    public void removeContained(ComicChapterPage page) throws Exception {
        if (page == null || page.chapters == null || page.chapters.isEmpty()) {
            return;
        }
        Iterator<ComicChapter> chapterIterator = page.chapters.iterator();
        while (chapterIterator.hasNext()) {
            ComicChapter chapter = chapterIterator.next();
            if (chapters.contains(chapter)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the same list.
                chapterIterator.remove();
            }
        }
        // totalCount becomes the number of chapters left: five fetched with two already known
        // gives 3.
        page.totalCount = page.chapters.size();
    }
}
