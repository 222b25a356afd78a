package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * The actions of the "recently listened" FM card: play the latest track again, and open the
 * listening history, the favorites, or the categories to find something to favorite.
 */
public class XiMaFMRecentlyListenHolderData extends BaseCardPresenter<XiMaFMRecentlyListenCard> {

    /** Plays the card's latest album from its last track, in the player page. */
    public void launchPlayer(Activity activity, XiMaFMRecentlyListenCard card) {
        FloatWindowManager.getInstance().playAlbum(activity, true, card.albumId, card.isPaid, card.trackId,
                card.trackOrderNumber, 1, card.docId, "album", null, MediaReportFactory.create(card, refreshData));
    }

    /** Opens the user's audio pages (favorites, purchases, listening history). */
    public void openCard(Activity activity, XiMaFMRecentlyListenCard card) {
        XimaRouterActivity.launchToMyAudioPage(activity, MediaReportFactory.create(card, refreshData));
    }

    /** With no favorites yet: opens the album categories, where albums are found and favorited. */
    public void openFavoriteGuide(Activity activity, XiMaFMRecentlyListenCard card) {
        XimaRouterActivity.launchToAllCategoryPage(activity, MediaReportFactory.create(card, refreshData));
    }

    /** Opens the user's audio pages, whose first page is the favorites. */
    public void openFavorites(Activity activity, XiMaFMRecentlyListenCard card) {
        XimaRouterActivity.launchToMyAudioPage(activity, MediaReportFactory.create(card, refreshData));
    }
}
