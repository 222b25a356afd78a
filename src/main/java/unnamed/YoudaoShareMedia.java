package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to Youdao Cloud Note. Its SDK is not part of this build, so the share fails as if Youdao Cloud Note were not
 * installed.
 */
public class YoudaoShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof YouDaoShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "Youdao Cloud Note is not installed");
    }
}
