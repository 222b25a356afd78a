/*
 * Assigns ComicCommentFragment's package-private presenter, list view and adapter fields from
 * outside the class. Each method overwrites one field with the given value.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

@SuppressWarnings("ALL")
public final class ComicCommentFragmentInjector {
    public static void injectCommentPresenter(ComicCommentFragment instance,
                                              ComicCommentPresenter commentPresenter) {
        instance.commentPresenter = commentPresenter;
    }
    public static void injectCommentListView(ComicCommentFragment instance,
                                             ComicCommentRefreshListView commentListView) {
        instance.commentListView = commentListView;
    }
    /**
     * The adapter and list view set here are linked to each other later, when the fragment's
     * getCommentAdapter runs.
     */
    public static void injectCommentAdapter(ComicCommentFragment instance,
                                            ComicCommentAdapter commentAdapter) {
        instance.commentAdapter = commentAdapter;
    }
}
