package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shares to XinMeiTong. Its SDK is not part of this build, so the share fails as if XinMeiTong were not
 * installed.
 */
public class XinmeitongShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof XinMeiTongShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        notifyFailureWithCode(2, "XinMeiTong is not installed");
    }
}
