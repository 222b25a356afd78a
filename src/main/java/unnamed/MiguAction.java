/*
 * Dispatches a Migu payload on two string keys. type selects live or video, and target selects a
 * native detail screen or an H5 web page; any other value is ignored at either level. The native
 * paths build MiguBundleParams and cast the bound context to Activity. The H5 paths pass the id to
 * a web detail launch whose flag is true for video and false for live. One launcher is created
 * with the handler and reused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;

public class MiguAction implements ActionHandler<MiguAction.MiguData> {

    private Context context;
    private MiguTvPluginLauncher launcher;

    public MiguAction() {
        launcher = new MiguTvPluginLauncher();
    }

    @Override
    public void handle(ActionRequest<MiguData> request) {
        if (request != null) {
            MiguData data = request.getData();
            // A switch on a null String throws NullPointerException, so both type and target must
            // be set.
            switch (data.type) {
                case "live":
                    handleLive(data);
                    break;
                case "video":
                    handleVideo(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleVideo(MiguData data) {
        switch (data.target) {
            case "native":
                MiguBundleParams params = new MiguBundleParams();
                // For video, the payload id becomes the docid.
                params.docid = data.id;
                launcher.launchMovieDetail((Activity) context, params);
                break;
            case "h5":
                launcher.launchWebDetailWithType(context, true, data.id, "");
                break;
            default:
                break;
        }
    }

    private void handleLive(MiguData data) {
        switch (data.target) {
            case "native":
                MiguBundleParams params = new MiguBundleParams();
                // For live, the payload id goes into prdCountId and requestTime is set to 0.
                params.prdCountId = data.id;
                params.requestTime = 0L;
                launcher.launchMiguTvDetailChecked((Activity) context, params);
                break;
            case "h5":
                launcher.launchWebDetailWithType(context, false, data.id, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class MiguData implements ActionData {
        public String type;
        public String target;
        public String id;
    }
}
