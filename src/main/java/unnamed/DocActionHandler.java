/*
 * Turns a DocParams request into a minimal Card and passes it to ContentCardPresenter.onCardClick,
 * so the document opens the same way as a card tap. bind gives that presenter an AdCardPresenter
 * built from the refresh data and the context.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Opens a document the way a tap on its card does.
 */
public class DocActionHandler implements ActionHandler<DocActionHandler.DocParams> {

    private ContentCardPresenter cardManager;

    public DocActionHandler() {
        cardManager = ContentCardPresenter.create();
    }

    @Override
    public void handle(ActionRequest<DocParams> actionRequest) {
        // A null request is ignored, but the data it carries must not be null.
        if (actionRequest != null) {
            DocParams docParams = actionRequest.getData();
            Card card = new Card();
            // The docid fills both the id and the docid of the card.
            card.id = docParams.docid;
            card.docid = docParams.docid;
            card.cType = docParams.cType;
            card.displayType = docParams.displayType;
            card.log_meta = docParams.logMeta;
            card.impId = docParams.impId;
            card.pageId = docParams.pageId;
            cardManager.onCardClick(card);
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        // Without refresh data, an empty RefreshData built from "" is used, so AdCardPresenter
        // never receives null.
        RefreshData refreshData = data == null ? RefreshData.emptyData("") : data;
        cardManager.bind(new AdCardPresenter(refreshData, context));
    }

    /**
     * DocumentDetailParamsBuilder fills these from the "doc" action JSON and from the report
     * fields of the card the action came from.
     */
    public static class DocParams implements ActionData {
        public String docid;
        public int displayType;
        public String cType;

        public String logMeta;
        public String impId;
        public String pageId;
        /** Whether the page opens over the preset recommend channel (deep links). */
        public boolean openInRecommend;
    }
}
