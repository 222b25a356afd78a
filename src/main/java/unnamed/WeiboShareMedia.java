package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to Weibo. Its SDK is not part of this build, so the share fails as if Weibo were not
 * installed.
 */
public class WeiboShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof SinaWeiboShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "Weibo is not installed");
    }
}
