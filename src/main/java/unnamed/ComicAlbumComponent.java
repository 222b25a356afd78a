/*
 * Dagger component interface that injects ComicAlbumDetailActivity and, given an AlbumHolder,
 * yields chapter and album action listeners.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

public interface ComicAlbumComponent {
    //视图的注入
    void inject(ComicAlbumDetailActivity activity);
    /**
     * The AlbumHolder argument is the album source that AlbumFactory reads from.
     */
    ChapterActionListener chapterActionListener(AlbumHolder albumHolder);

    AlbumActionListener albumActionListener(AlbumHolder albumHolder);
}
