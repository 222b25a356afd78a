/*
 * Implements ShareHandler by passing the share to the ShareManager2 singleton. The host, adapter,
 * medium and autoShare flag are wrapped in a ShareResultHandler, which receives the outcome
 * callbacks.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

public class ShareLauncher implements ShareHandler {

    @Override
    public void share(Activity host, ShareData data, IShareDataAdapter adapter,
                      YdSocialMedia media, boolean autoShare) {
        ShareManager2.getInstance()
                .share(host,
                        data,
                        media,
                        new ShareResultHandler(host, adapter, media, autoShare));
    }
}
