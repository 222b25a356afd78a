/*
 * Opens a web page for a URL action in HipuWebViewActivity, using the context stored by bind.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class UrlActionHandler implements ActionHandler<UrlActionHandler.UrlParams> {

    private Context context;

    @Override
    public void handle(ActionRequest<UrlParams> request) {
        if (request != null) {
            UrlParams params = request.getData();
            // The title is passed as logMeta and the source as impId. The request's data must be
            // non-null, or reading params.url throws NullPointerException.
            HipuWebViewActivity.IntentBuilder intentBuilder = new HipuWebViewActivity.IntentBuilder(context).url(params.url)
                    .logMeta(params.title).impId(params.source);
            HipuWebViewActivity.launch(intentBuilder.builder());
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        // The RefreshData is not kept; only the context is needed to build the intent.
        this.context = context;
    }

    public static class UrlParams implements ActionData {
        public String url;
        public String title;
        public String source;
    }
}
