/*
 * Builds the JVerification SDK auth-page configurations for one-click login and binding, and
 * routes a LoginRequest to the ordinary login screens when one-click login is not used. Both
 * config builders share one layout scaled from a 640dp-tall reference and switch images and colors
 * on night mode. Only the login config adds a tappable text view, whose click callback the caller
 * supplies. The cancel helpers are null-safe wrappers used when a flow ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.annotations.NonNull;

public class LoginUiHelper {
    public static JVerifyUIConfig buildLoginUiConfig(@NonNull Activity activity, @NonNull JVerifyUIClickCallback callback) {

        boolean isNightMode = NightModeManager.getInstance().isNightMode();

        // This is the usable height in pixels: the longer screen side minus the status bar, so it
        // does not depend on orientation. It stays in pixels until it is divided by density below.
        float screenHeightDp = Math.max(DensityUtil.getScreenSize().y, DensityUtil.getScreenSize().x) - StatusBarUtil.getStatusBarHeight((Context) activity);
        // Ratio of usable height in dp to the 640dp reference. For example, a 1920px-long screen
        // with a 72px status bar at density 3 gives 1848 / 1920 = 0.9625, so the 148 logo size
        // below becomes (int) 142.45 = 142.
        float ratio = screenHeightDp / (DensityUtil.getDensity() * 640);

        TextView view = new TextView(activity);
        view.setText("使用其他账号登录");
        int unselectedTextColor = isNightMode ? 0xFF919191 : 0xFF5A5A5A;
        view.setTextColor(unselectedTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        view.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams rp = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(20));
        // The view sits 375 reference units down, scaled by ratio and truncated before dp2px,
        // which puts it below the login button at offset 318. The 46dp side margins are not
        // scaled.
        rp.setMargins(DensityUtil.dp2px(46), DensityUtil.dp2px((int) (375 * ratio)), DensityUtil.dp2px(46), 0);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        view.setLayoutParams(rp);

        // The logo size and every Y offset are multiplied by ratio and truncated, while the
        // privacy offset of 21 stays fixed. The button background depends on
        // DeviceInfoFacade.isOtherFlagSet(), and passing callback to addCustomView sends taps on
        // the text view to the caller.
        return new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(isNightMode ? "umcsdk_login_main_bg_nt" : "umcsdk_login_main_bg")
                .setNavColor(isNightMode ? 0xFF333333 : 0xFFFFFFFF)
                .setNavText("")
                .setNavTextColor(0xFFD8D8D8)
                .setNavReturnImgPath("umcsdk_back")
                .setLogoWidth((int) (148 * ratio))
                .setLogoHeight((int) (148 * ratio))
                .setLogoOffsetY((int) (28 * ratio))
                .setLogoImgPath(isNightMode ? "umcsdk_logo_nt" : "umcsdk_logo")
                .setLogoHidden(false)
                .setNumberColor(isNightMode ? 0xFFbfbfbf : 0xFF222222)
                .setNumFieldOffsetY((int) (230 * ratio))
                .setSloganTextColor(isNightMode ? 0xFF666666 : 0xFFbfbfbf)
                .setSloganOffsetY((int) (269 * ratio))
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath((DeviceInfoFacade.isOtherFlagSet()) ? "umcsdk_zx_login_btn_bg" : "umcsdk_login_btn_bg")
                .setLogBtnOffsetY((int) (318 * ratio))
                .setAppPrivacyColor(isNightMode ? 0xFF888888 : 0xFF919191, 0xFF6A85A9)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .addCustomView(view, true, callback)
                .setPrivacyOffsetY(21)
                .build();
    }

    public static JVerifyUIConfig buildBindUiConfig(@NonNull Context context) {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();

        // Unlike the login config, only the y size is used here, so the ratio follows the height
        // in the current orientation. The chain matches the login config except for the button
        // text and the missing custom view.
        float screenHeightDp = DensityUtil.getScreenSize().y - StatusBarUtil.getStatusBarHeight(context);
        float ratio = screenHeightDp / (DensityUtil.getDensity() * 640);

        return new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(isNightMode ? "umcsdk_login_main_bg_nt" : "umcsdk_login_main_bg")
                .setNavColor(isNightMode ? 0xFF333333 : 0xFFFFFFFF)
                .setNavText("")
                .setNavTextColor(0xFFD8D8D8)
                .setNavReturnImgPath("umcsdk_back")
                .setLogoWidth((int) (148 * ratio))
                .setLogoHeight((int) (148 * ratio))
                .setLogoOffsetY((int) (28 * ratio))
                .setLogoImgPath(isNightMode ? "umcsdk_logo_nt" : "umcsdk_logo")
                .setLogoHidden(false)
                .setNumberColor(isNightMode ? 0xFFbfbfbf : 0xFF222222)
                .setNumFieldOffsetY((int) (230 * ratio))
                .setSloganTextColor(isNightMode ? 0xFF666666 : 0xFFbfbfbf)
                .setSloganOffsetY((int) (269 * ratio))
                .setLogBtnText("一键绑定")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath((DeviceInfoFacade.isOtherFlagSet()) ? "umcsdk_zx_login_btn_bg" : "umcsdk_login_btn_bg")
                .setLogBtnOffsetY((int) (318 * ratio))
                .setAppPrivacyColor(isNightMode ? 0xFF888888 : 0xFF919191, 0xFF6A85A9)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setPrivacyOffsetY(21)
                .build();
    }

    public static void launchLogin(LoginRequest loginRequest) {
        if (loginRequest == null || !loginRequest.isValid()) {
            return;
        }
        Activity activity = loginRequest.getActivity();
        NormalLoginPosition position = loginRequest.getPosition();
        // A request for the one-click position always opens NormalLoginActivity through launch(),
        // ignoring its callback, vCode and mobile flag.
        if (ActivityLauncher.ONE_CLICK_POSITION.equalsIgnoreCase(position.position)) {
            NormalLoginActivity.launch(activity, position, false);
        } else {
            // Outside that position, a non-empty vCode takes precedence over the mobile flag. The
            // other two branches pass the request's callback and -1 to the target activity.
            if (!TextUtils.isEmpty(loginRequest.getVCode())) {
                NormalLoginActivity.launchWithVCode(activity, loginRequest.getVCode(), loginRequest.getCallback(), -1, position);
                return;
            }
            if (loginRequest.getMobileLogin()) {
                MobileLoginActivity.launchActivityWithListener(activity, loginRequest.getCallback(), -1, position);
            } else {
                NormalLoginActivity.launchActivityWithListener(activity, loginRequest.getCallback(), -1, position);
            }
        }
    }

    public static void cancelPresenter(LoginPresenter presenter) {
        if (presenter != null) {
            presenter.cancel();
        }
    }

    public static void cancelRequest(BindMobileController controller) {
        if (controller != null) {
            controller.detachView();
        }
    }


}
