package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to QZone. Its SDK is not part of this build, so the share fails as if QZone were not
 * installed.
 */
public class QzoneShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof QZoneShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "QZone is not installed");
    }
}
