package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts to Weibo through its open API, with the account's Weibo access token and the app key of
 * the share config: the text, with its picture when there is one.
 */
public class WeiboShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof SinaWeiboShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        SinaWeiboShareData data = (SinaWeiboShareData) shareData;
        StatusesAPI api = new StatusesAPI(activity, configuration.getWeiboAppKey(), data.accessToken);
        RequestListener listener = new RequestListener() {
            @Override
            public void onComplete(String response) {
                notifySuccess(null);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                notifyFailureWithCode(2, e.getMessage());
            }
        };
        if (TextUtils.isEmpty(data.imageUrl)) {
            api.update(data.text, listener);
        } else {
            api.uploadUrlText(data.text, data.imageUrl, listener);
        }
    }
}
