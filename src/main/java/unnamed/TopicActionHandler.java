/*
 * Opens a topic or document by turning the request's DocParams into a temporary Card and passing
 * it to a ContentCardPresenter as if that card had been clicked in the list. bind must run first,
 * so that the presenter has the RefreshData and context it uses to open the card.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class TopicActionHandler implements ActionHandler<TopicActionHandler.DocParams> {

    private ContentCardPresenter cardManager;

    public TopicActionHandler() {
        // The presenter is created once per handler and reused on each handle call.
        cardManager = ContentCardPresenter.create();
    }

    @Override
    public void handle(ActionRequest<DocParams> actionRequest) {
        if (actionRequest != null) {
            DocParams docParams = actionRequest.getData();
            String docId = docParams.docid;
            String cType = docParams.cType;
            // Only the fields copied here reach the presenter; every other Card field keeps its
            // default.
            Card card = new Card();
            card.log_meta = docParams.logMeta;
            card.impId = docParams.impId;
            card.pageId = docParams.pageId;
            card.id = docId;
            card.docid = docId;
            card.cType = cType;

            // For the "hotevent" type, the card carries the URL; for every other type, including a
            // null cType, it carries the display type instead.
            if ("hotevent".equalsIgnoreCase(cType)) {
                card.url = docParams.url;
                cardManager.onCardClick(card);
            } else {
                card.displayType = docParams.displayType;
                cardManager.onCardClick(card);
            }
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        RefreshData refreshData = data == null ? RefreshData.emptyData("") : data;
        // A null RefreshData is replaced with an empty one before being wrapped, so the presenter
        // is always bound to non-null data.
        AdCardPresenter loadParams = new AdCardPresenter(refreshData, context);
        cardManager.bind(loadParams);
    }

    public static class DocParams implements ActionData {
        public String docid;
        public int displayType;
        public String cType;
        public String url;

        public String logMeta;
        public String impId;
        public String pageId;
    }
}
