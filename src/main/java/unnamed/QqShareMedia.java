package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a link to a QQ chat through the QQ SDK, with the app id of the share config. QQ tells
 * how it went through its listener: shared, failed (QQ missing, say) or cancelled.
 */
public class QqShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof QQShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        QQShareData data = (QQShareData) shareData;
        Bundle params = new Bundle();
        params.putString("targetUrl", data.url);
        params.putString("title", data.title);
        params.putString("summary", data.summary);
        params.putString("imageUrl", data.imageUrl);
        Tencent.createInstance(configuration.getQqAppId(), activity).shareToQQ(activity, params, resultListener());
    }

    /** Hands QQ's answer on to the share's callback. */
    protected IUiListener resultListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                notifySuccess(null);
            }

            @Override
            public void onError(UiError error) {
                notifyFailureWithCode(2, error.errorMessage);
            }

            @Override
            public void onCancel() {
                notifyCancelled();
            }
        };
    }
}
