package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Opens a URL item of the navigation cards (its actionId is the page's address) in the app's web
 * page, under the item's landing title.
 */
public class NaviUrlItemLauncher {

    private final Context context;

    public NaviUrlItemLauncher(Context context) {
        this.context = context;
    }

    public void launch(FullContentNaviItem item) {
        if (context == null || item == null) {
            return;
        }
        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
                .url(item.actionId)
                .title(item.landingTitle)
                .logMeta(item.log_meta)
                .impId(item.impId));
    }
}
