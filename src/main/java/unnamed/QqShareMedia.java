package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to QQ. Its SDK is not part of this build, so the share fails as if QQ were not
 * installed.
 */
public class QqShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof QQShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "QQ is not installed");
    }
}
