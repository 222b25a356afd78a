/*
 * Opens a Migu TV channel from a JSON display config. handle parses the config into a new
 * MiguTvCard and passes it to a MiguTvCardHandler created once per action. bind gives that handler
 * an AdCardPresenter host wrapping the context and the refresh data, or empty data when it is
 * null.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

public class MiguTvAction implements ActionHandler<MiguTvAction.MiguTvData> {

    private MiguTvCardHandler migu;

    public MiguTvAction() {
        migu = MiguTvCardHandler.create();
    }

    @Override
    public void handle(ActionRequest<MiguTvData> request) {
        if (request != null) {
            MiguTvData data = request.getData();
            MiguTvCard card = new MiguTvCard();
            // Every card field comes from the config; the payload has no other field.
            MiguTvCard.parseDisplayConfig(card, data.config);
            migu.openTvChannel(card);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        AdCardPresenter hostRef = new AdCardPresenter(refreshData, context);
        migu.bind(hostRef);
    }

    public static class MiguTvData implements ActionData {
        public JSONObject config;
    }
}
