package com.wellatro.news.ui.guide;

import android.app.Activity;

import unnamed.AbstractLoginPresenter;
import unnamed.AccountManager;
import unnamed.BaseLoginHandler;
import unnamed.CaptchaDialogListener;
import unnamed.GuestLoginParams;
import unnamed.MobileLoginContract;
import unnamed.ModuleRegistry;
import unnamed.OppoLoginHandler;
import unnamed.UserActionReporter;
import unnamed.XiaomiLoginHandler;

/**
 * The login presenter of the login pages: all the login ways of {@link AbstractLoginPresenter},
 * plus the one-click login with a carrier token and the special login through the phone maker's
 * account (Oppo, else Xiaomi) when its plugin is enabled.
 */
public class LoginPresenter extends AbstractLoginPresenter {

    public LoginPresenter(Activity activity, MobileLoginContract.View2 view, String loginPosition) {
        super(activity, view, loginPosition);
    }

    /** One-click login with the token the carrier SDK handed over. */
    public void loginWithToken(String token, CaptchaDialogListener listener) {
        loginByOneClick(token, listener);
    }

    /** Drops the view and activity, so later results do no UI work. */
    public void cancel() {
        clearLoginState();
    }

    /** The phone maker's login handler whose plugin is enabled, or null. */
    private BaseLoginHandler findSpecialLoginHandler() {
        if (activity == null) {
            return null;
        }
        BaseLoginHandler oppo = new OppoLoginHandler(activity);
        if (oppo.canLogin()) {
            return oppo;
        }
        BaseLoginHandler xiaomi = new XiaomiLoginHandler(activity);
        return xiaomi.canLogin() ? xiaomi : null;
    }

    @Override
    public boolean isSpecialLoginEnabled() {
        return findSpecialLoginHandler() != null;
    }

    @Override
    public void onSpecialLogin(GuestLoginParams guestLoginParams) {
        BaseLoginHandler handler = findSpecialLoginHandler();
        if (handler == null) {
            return;
        }
        if (view != null) {
            view.loginStart();
        }
        handler.setLoginListener(loginListener);
        handler.callback = guestLoginParams;
        loginProcessor = handler;
        setLoginType(1);
        new UserActionReporter.ActionBuilder(81)
                .addContextValues(buildLoginValues())
                .setPage(22)
                .setLoginWay(1)
                .send();
        handler.loginWithAccount(ModuleRegistry.get(AccountManager.class).getAccount());
    }
}
