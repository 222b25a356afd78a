/*
 * Logs in with a username-and-password account. loginWithAccount stores the account and calls the
 * base loginWithCredentials with true, and customizeCreditsRequest copies the password value given
 * at construction into the request's rpwd field.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.news.data.HipuAccount;

public class CreditsLoginPresenter extends BaseLoginHandler {
    private String rawPassword;

    public CreditsLoginPresenter(Activity activity, String rawPassword) {
        super(activity);
        this.activity = activity;
        this.rawPassword = rawPassword;
    }

    @Override
    public void loginWithAccount(HipuAccount account) {
        this.account = account;
        loginWithCredentials(account, true);
    }

    @Override
    protected void customizeCreditsRequest(CreditsLoginRequest request) {
        request.setRpwd(rawPassword);
    }
}
