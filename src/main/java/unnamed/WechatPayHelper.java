/*
 * Sends a WeChat payment request built from the order fields the server signed. The outcome
 * normally comes back from WeChat later. Only a request WeChat refuses ends here, with a PayEvent
 * posted on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order with the WeChat app. When WeChat cannot take the request, the payment ends at
 * once as not paid.
 */
public class WechatPayHelper {

    public static boolean isWechatAvailable(Context context) {
        // No app id is needed just to check whether the WeChat app is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    public static void pay(Activity activity, String appId, String partnerId, String prepayId, String packageValue,
                           String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // A request WeChat accepted posts nothing here; only a refused one posts the event at
        // once.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new PayEvent());
        }
    }
}
