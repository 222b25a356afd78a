/*
 * Sets a ComicCommentAdapter's package-private presenter field; ComicCommentAdapterFactory calls
 * it right after constructing the adapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

@SuppressWarnings("ALL")
public final class ComicCommentAdapterInjector {
    public static void injectPresenter(ComicCommentAdapter instance, ComicCommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
