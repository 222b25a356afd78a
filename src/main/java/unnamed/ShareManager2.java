package unnamed;

import android.app.Activity;

import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

/**
 * Shares to a social media: the data an adapter gives for it (or data given as such) goes to the
 * ShareMedia of that social media, which reports through the callback. It keeps the share config:
 * the keys of the share and sign-in SDKs, and the app's share links. This build configures no SDK
 * keys.
 */
public final class ShareManager2 {
    private static final ShareManager2 INSTANCE = new ShareManager2();

    private final ShareConfig config = new ShareConfig.Builder().build();

    private ShareManager2() {
    }

    public static ShareManager2 getInstance() {
        return INSTANCE;
    }

    public ShareConfig getConfig() {
        return config;
    }

    /**
     * Shares what adapter gives for media; a null adapter shares nothing and fails.
     */
    public void share(Activity activity, IShareDataAdapter adapter, YdSocialMedia media, ShareCallback callback) {
        share(activity, adapter == null ? null : adapter.getShareData(media), media, callback);
    }

    public void share(Activity activity, ShareData data, YdSocialMedia media, ShareCallback callback) {
        ShareMedia shareMedia = ShareMediaFactory.create(media);
        if (shareMedia == null) {
            if (callback != null) {
                callback.onFailure(media, 1, "unsupported social media");
            }
            return;
        }
        shareMedia.share(activity, config, data, media, callback);
    }
}
