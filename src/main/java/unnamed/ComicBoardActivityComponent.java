/*
 * Injection contract for the board activity, implemented by DaggerComicBoardActivityComponent.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;

public interface ComicBoardActivityComponent {
    void inject(ComicBoardActivity activity);
}
