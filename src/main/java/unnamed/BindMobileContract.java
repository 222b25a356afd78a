package unnamed;

import android.content.Context;

/**
 * Contract between a screen that binds a mobile number with its SMS code and the presenter that
 * does it.
 */
public interface BindMobileContract {

    interface BindMobileView {
        void showError(String info);

        Context getViewContext();

        void onBindStart();

        void onBindResponse(BindMobileStep2Response response);

        /** The number is bound to another account (error 246). */
        void onBindError(BindMobileStep2Response response);
    }

    interface BindMobilePresenter extends BasePresenter {
        void bindMobileWithCode(String mobile, String code, String jiguangToken);

        void bindMobileWithPassword(String fixedTel, String code, String pass, String jiGuangToken);

        void verifyJiGuangBinding(String loginToken, boolean secondConfirm);
    }
}
