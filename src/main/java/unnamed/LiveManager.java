package unnamed;

import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens the news live broadcasts (zhibo) of the feed, from the list it was last bound to.
 */
public class LiveManager {
    private static final LiveManager instance = new LiveManager();

    private AdCardPresenter host;

    public static LiveManager getInstance() {
        return instance;
    }

    /** The list the next cards are opened from. */
    public void bindHost(AdCardPresenter host) {
        this.host = host;
    }

    /** Opens the live broadcast's page. Nothing opens before a list is bound. */
    public void openCard(NewsLiveCard card) {
        if (host == null || host.context == null) {
            return;
        }
        NewsActivity.launch(new NewsIntentBuilder(host.context).setDocId(card.id)
                .setImpressionId(card.impId)
                .setLogMeta(card.log_meta)
                .applyExtras());
    }
}
