package unnamed;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program (its original id and page path) through the WeChat SDK, with the
 * WeChat app id the application gave the ad module. Nothing opens when WeChat is not installed.
 */
public final class MiniProgramLauncher {

    private MiniProgramLauncher() {
    }

    public static void launch(String miniProgramId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(), SplashAdState.getInstance().getWechatAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
