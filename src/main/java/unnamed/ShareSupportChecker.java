package unnamed;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/**
 * Tells the videos that cannot be shared: those of the Renren player.
 */
public final class ShareSupportChecker {

    private ShareSupportChecker() {
    }

    public static boolean isShareUnsupported(BaseVideoLiveCard card) {
        return card != null && "renren".equalsIgnoreCase(card.mSdkProvider);
    }
}
