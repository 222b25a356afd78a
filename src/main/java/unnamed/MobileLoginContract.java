/*
 * Contract between a phone-login screen and its presenter. The view side (View2) shows progress,
 * errors and captcha results. The presenter side receives user actions: mobile and captcha
 * submission, third-party logins and activity results. Views call attachView from attachPresenter
 * so that each side holds the other.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

public interface MobileLoginContract {

    /**
     * Callbacks the presenter uses to update the screen after its requests.
     */
    interface View2 extends BaseView<MobileLoginContract.Presenter> {

        void loginStart();

        void showProgressEnableLoginButton(boolean show);

        void handleLoginFailed(LoginError loginError);

        void handleLoginFinish();

        void handleGetMobileCaptchaSuccess(int resCode, String message);

        void handleGetMobileCaptchaFail(int resCode, String message, String data);
    }

    /**
     * Actions triggered by the view; isSpecialLoginEnabled and isCaptchaRequired decide button
     * visibility.
     */
    interface Presenter extends BasePresenter {

        void attachView(MobileLoginContract.View2 mobileOrRegisterView2);

        /**
         * start mobile request
         */
        void loginWithMobile(final String Result);

        void requestMobileCaptcha(String mobile);

        void onQQLogin();

        void onWeChatLogin();

        void onSpecialLogin(GuestLoginParams guestLoginParams);

        void onWeiboLogin();

        void loginWithMobileAndCaptcha(String mobile, String captcha);

        void loginWithCaptchaAndToken(String captcha, String tokenKey);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void clearLoginState();

        boolean isSpecialLoginEnabled();


        void requestLoginCaptcha(String mobile);

        boolean handleThirdPartyIntent(Activity activity, Intent intent);

        boolean isCaptchaRequired();

        void requestCaptchaWithImage(String imageCaptcha, String mobile);

        void sendMobileCaptcha(String mobile);

        ContentValues buildLoginValues();


    }

}
