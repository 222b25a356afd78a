package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares a web page to the WeChat moments (timeline), as WechatShareMedia does to a chat.
 */
public class WechatMomentsShareMedia extends WechatShareMedia {

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
