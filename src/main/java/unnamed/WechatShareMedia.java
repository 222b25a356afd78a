package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat through the WeChat SDK, with the app id of the share config.
 * A mini-program share goes as its web page, since the mini program's id is not configured here.
 * WeChat answers in its own activity; a missing WeChat app fails the share.
 */
public class WechatShareMedia extends ShareMediaBase {

    @Override
    protected boolean isValidData(ShareData shareData) {
        return shareData instanceof WeiXinShareData && ((WeiXinShareData) shareData).url != null;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull ShareConfig configuration, @NonNull ShareData shareData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, configuration.getWechatAppId(), true);
        if (!api.isWXAppInstalled()) {
            notifyFailureWithCode(2, "WeChat is not installed");
            return;
        }
        WeiXinShareData data = (WeiXinShareData) shareData;
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = data.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = data.title;
        message.description = data.description;
        if (data.thumbnail != null) {
            message.setThumbImage(data.thumbnail);
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        request.scene = getScene();
        api.sendReq(request);
    }

    /**
     * A chat; the moments subclass shares to the timeline.
     */
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }
}
