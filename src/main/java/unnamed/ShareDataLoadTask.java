package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.share2.IShareDataAdapter;

import org.json.JSONObject;

/**
 * Asks the server for the share link of a channel (type 1) or a channel group (type 0) before the
 * share sheet shares it. A channel adapter shares the link the server gives ("share_url").
 */
public class ShareDataLoadTask extends ApiTask {
    private final IShareDataAdapter adapter;

    public ShareDataLoadTask(TaskCallback callback, int type, IShareDataAdapter adapter) {
        super(callback);
        this.adapter = adapter;
        request = new ApiRequest("channel/get-share-info");
        apiName = "get-share-info";
        request.putParam("type", type);
        if (adapter instanceof ShareArticleInfo) {
            request.putParam("id", ((ShareArticleInfo) adapter).getId());
        }
    }

    @Override
    protected void parseResponse(JSONObject response) {
        String shareUrl = response.optString("share_url", null);
        if (adapter instanceof ChannelShareDataAdapter && !TextUtils.isEmpty(shareUrl)) {
            ((ChannelShareDataAdapter) adapter).setShareUrl(shareUrl);
        }
    }

    /**
     * The server's answer: successful when it gave the share data.
     */
    public TaskResult getShareData() {
        return getErrorInfo();
    }

    /**
     * The adapter, with the share link the server gave.
     */
    public IShareDataAdapter getResultAdapter() {
        return adapter;
    }
}
