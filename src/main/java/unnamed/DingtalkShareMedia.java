package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to DingTalk. Its SDK is not part of this build, so the share fails as if DingTalk were not
 * installed.
 */
public class DingtalkShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof DingDingShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "DingTalk is not installed");
    }
}
