/*
 * Opens the in-app web view for the payload URL, using the context stored by bind. The payload's
 * title goes to the builder's logMeta setter, and shareText goes to its impId setter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class WebViewAction implements ActionHandler<WebViewAction.WebData> {

    private Context context;

    @Override
    public void handle(ActionRequest<WebData> request) {
        if (request != null) {
            WebData data = request.getData();

            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context).url(data.url)
                    .logMeta(data.title)
                    .impId(data.shareText)
                    .builder());
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class WebData implements ActionData {
        public String url;
        public String title;
        public String shareText;
    }
}
