/*
 * Opens a news live card through the LiveManager instance. bind gives the manager an
 * AdCardPresenter host built from the context and the refresh data, with empty data substituted
 * for null. handle builds a NewsLiveCard from the payload's id and logging fields and asks the
 * manager to open it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NewsLiveAction implements ActionHandler<NewsLiveAction.NewsLiveData> {

    private LiveManager liveManager;

    public NewsLiveAction() {
        liveManager = LiveManager.getInstance();
    }

    @Override
    public void handle(ActionRequest<NewsLiveData> request) {
        if (request != null) {
            NewsLiveData data = request.getData();

            NewsLiveCard card = new NewsLiveCard();
            // The same payload id fills id and docid.
            card.docid = card.id = data.id;
            card.log_meta = data.logMeta;
            card.pageId = data.pageId;
            card.impId = data.impId;

            liveManager.openCard(card);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        AdCardPresenter hostRef = new AdCardPresenter(refreshData, context);
        liveManager.bindHost(hostRef);
    }

    public static class NewsLiveData implements ActionData {
        public String id;
        public String logMeta;
        public String pageId;
        public String impId;
    }
}
