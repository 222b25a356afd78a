/*
 * Pairs the view callbacks with the presenter calls that request a verification code for binding a
 * mobile number or for moving a binding to a new number.
 */
package unnamed;

public interface MobileCodeContract {
    interface MobileCodeView {
        void showLoading();

        void onCodeSent(BindMobileResponse response);

        void onCodeRejected(BindMobileResponse response);

        void showToast(String content);
    }

    interface MobileCodePresenter extends BasePresenter {
        void requestBindCode(String mobile, String ticket, boolean secondConfirm);

        void requestRebindCode(String oldFixedTel, String newFixedTel, String ticket, boolean secondConfirm);
    }
}
