/*
 * Card filter that copies an album's removed flag down to its chapters: when page.album.isRemoved
 * is true, every non-null chapter is marked removed.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

public class RemovedChapterMarker extends DefaultCardFilter<ComicChapterPage, ComicChapter> {
    @Override
    public void markRemovedChapters(ComicChapterPage page) {
        // A missing page, album or chapter list leaves everything untouched.
        if (page == null || page.album == null || page.chapters == null) {
            return;
        }
        boolean isRemoved = page.album.isRemoved;
        for (int i = 0; i < page.chapters.size(); i++) {
            ComicChapter chapter = page.chapters.get(i);
            if (chapter == null) {
                continue;
            }
            // A false album flag leaves chapters as they are, so a chapter already marked true
            // stays true.
            if (isRemoved) {
                chapter.isRemoved = true;
            }
        }
    }
}
