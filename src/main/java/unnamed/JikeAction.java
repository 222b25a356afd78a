/*
 * Opens a news detail page for a Jike card action. handle builds a JikeCard from the payload and
 * launches NewsActivity through a NewsIntentBuilder. The builder takes its source type from the
 * bound refresh data and its page type from the card. bind must run first; it replaces null
 * refresh data with empty data so that handle can read sourceType.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class JikeAction implements ActionHandler<JikeAction.JikeData> {

    private Context context;
    private RefreshData refreshData;

    @Override
    public void handle(ActionRequest<JikeData> request) {
        if (request != null) {
            JikeData data = request.getData();

            JikeCard card = new JikeCard();
            // The chained assignment sets id and then docid to the same payload value.
            card.docid = card.id = data.id;
            card.cType = data.cType;
            card.mediaType = data.mediaType;
            card.displayType = data.displayType;
            card.log_meta = data.logMeta;
            card.pageId = data.pageId;
            card.impId = data.impId;

            // The page type is read from the card after its type fields are filled in from the
            // payload.
            NewsIntentBuilder builder = new NewsIntentBuilder(context).setSourceType(refreshData.sourceType)
                    .setCard(card)
                    .setPageType(card.getPageType())
                    .applyExtras();

            NewsActivity.launch(builder);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class JikeData implements ActionData {
        public String id;
        public String cType;
        public int mediaType;
        public int displayType;
        public String logMeta;
        public String pageId;
        public String impId;
    }
}
