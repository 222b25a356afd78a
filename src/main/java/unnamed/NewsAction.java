/*
 * Handles a news card click by rebuilding a News object from the payload and passing it to the
 * click handler of a ContentCardPresenter. The presenter is created once per action and gets its
 * host through bind. bind wraps the context and the refresh data, or empty data when it is null,
 * in an AdCardPresenter, and is expected to run before handle.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NewsAction implements ActionHandler<NewsAction.NewsData> {

    private ContentCardPresenter presenter;

    public NewsAction() {
        presenter = ContentCardPresenter.create();
    }

    @Override
    public void handle(ActionRequest<NewsData> request) {
        if (request != null) {
            NewsData data = request.getData();

            News news = new News();
            // One payload id fills both id and docid.
            news.id = news.docid = data.id;
            news.mediaType = data.mediaType;
            news.cType = data.cType;
            news.isGov = data.isGov;
            news.log_meta = data.logMeta;
            news.pageId = data.pageId;
            news.impId = data.impId;
            news.url = data.url;

            // Only the fields copied above reach the presenter.
            presenter.onCardClick(news);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        AdCardPresenter hostRef = new AdCardPresenter(refreshData, context);
        presenter.bind(hostRef);
    }

    public static class NewsData implements ActionData {
        public String id;
        public String cType;
        public int mediaType;
        public boolean isGov;
        public String logMeta;
        public String pageId;
        public String impId;
        public String url;
        public boolean isTop;
    }
}
