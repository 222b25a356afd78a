/*
 * Opens a joke detail view by delegating to a JokeCardPresenter created once with the "template"
 * key. bind wraps the refresh data and context in an AdCardPresenter host and binds it to the
 * presenter, so it should come before handle. handle turns the payload into a JokeCard and asks
 * the presenter to open it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class JokeAction implements ActionHandler<JokeAction.JokeData> {

    private JokeCardPresenter presenter;

    public JokeAction() {
        presenter = JokeCardPresenter.create("template");
    }

    @Override
    public void handle(ActionRequest<JokeData> request) {
        if (request != null) {
            JokeData data = request.getData();

            JokeCard card = new JokeCard();
            card.id = card.docid = data.id;
            card.cType = data.cType;
            card.log_meta = data.logMeta;
            card.pageId = data.pageId;
            card.impId = data.impId;

            presenter.openJokeDetail(card);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        // Null refresh data is replaced with empty data before the host is built.
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        // Each bind builds a new host and binds it to the same presenter.
        AdCardPresenter hostRef = new AdCardPresenter(refreshData, context);
        presenter.bind(hostRef);
    }

    public static class JokeData implements ActionData {
        public String id;
        public String cType;
        public String logMeta;
        public String pageId;
        public String impId;
    }
}
