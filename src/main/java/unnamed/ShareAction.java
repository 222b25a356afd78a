/*
 * Passes the payload URL to the account manager's book-detail jump. The bound context is used both
 * to obtain the manager and as the launch context. The context is cast to Activity, so bind must
 * supply one before handle runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ShareAction implements ActionHandler<ShareAction.ShareData> {

    private Context context;

    @Override
    public void handle(ActionRequest<ShareData> request) {
        if (request != null) {
            ShareData data = request.getData();
            IreaderAccountManager.getInstance((Activity) context).jumpToBookDetail(context, data.url);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class ShareData implements ActionData {
        public String url;
    }
}
