/*
 * Assigns a ComicDetailPagePresenter straight into the presenter field of a
 * ComicAlbumDetailActivity, replacing whatever that field held before.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;

public final class ComicAlbumDetailInjector {
    public static void injectPresenter(ComicAlbumDetailActivity instance, ComicDetailPagePresenter presenter) {
        instance.presenter = presenter;
    }
}
