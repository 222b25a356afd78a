package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import java.util.List;

public class ComicChapterPage extends CardListResult2<ComicChapter> {
    public boolean ascending;
    public ComicAlbum album;

    /**
     * Set by the repository from the loaded chapters' order numbers, independently of the
     * inherited hasMore.
     */
    public boolean hasPrevious;
    public boolean hasNext;

    /**
     * The page's chapters: the same list as items.
     */
    public final List<ComicChapter> chapters;
    public int totalCount;

    public ComicChapterPage(List<ComicChapter> items, int offset, boolean hasMore) {
        super(items, offset, hasMore);
        chapters = this.items;
    }
}
