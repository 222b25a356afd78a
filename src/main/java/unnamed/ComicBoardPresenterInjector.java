/*
 * Assigns an already built ComicBoardListPresenter to the activity's presenter field. It builds
 * nothing itself, so the caller supplies the instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

public final class ComicBoardPresenterInjector {
    public static void injectPresenter(ComicBoardActivity activity,
                                       ComicBoardListPresenter presenter) {
        activity.presenter = presenter;
    }
}
