/*
 * Shares to QZone the way QqShareMedia shares to a chat, reusing its resultListener so success,
 * failure and cancel reach the same callbacks. Only the accepted data type, the image list and the
 * SDK call differ.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a link with its pictures to QZone through the QQ SDK, as a chat share does.
 */
public class QzoneShareMedia extends QqShareMedia {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof QZoneShareData;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        QZoneShareData data = (QZoneShareData) shareData;
        Bundle params = new Bundle();
        params.putString("targetUrl", data.url);
        params.putString("title", data.title);
        params.putString("summary", data.summary);
        // putStringArrayList needs an ArrayList, so the collection is copied into one; a null
        // collection is passed on as null.
        params.putStringArrayList("imageUrl", data.imageUrls == null ? null : new ArrayList<>(data.imageUrls));
        Tencent.createInstance(configuration.getQqAppId(), activity).shareToQzone(activity, params, resultListener());
    }
}
