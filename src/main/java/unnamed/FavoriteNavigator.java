package unnamed;

import android.app.Activity;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * Opens a favorite by its content type: a comic album, an audio album, or else the document in
 * the news page.
 */
public final class FavoriteNavigator {

    private FavoriteNavigator() {
    }

    /**
     * @param from where the page was opened from: the comic page's back target, the news page's
     *             source type
     */
    public static void openFavoriteById(Favorite favorite, Activity activity, int from) {
        if ("comic".equals(favorite.cType)) {
            ComicNavigator.openComicAlbumByDocid(activity, favorite.mSourceDocId, favorite.mTitle, false, from, false);
        } else if ("album".equals(favorite.cType)) {
            XimaRouterActivity.launchToAlbumDetailPage(activity, favorite.mSourceDocId, favorite.cType, null, null,
                    MediaReportElement.newInstance());
        } else {
            new NewsIntentBuilder(activity)
                    .setDocId(favorite.mSourceDocId)
                    .setContentType(favorite.cType)
                    .setSourceType(from)
                    .start();
        }
    }
}
