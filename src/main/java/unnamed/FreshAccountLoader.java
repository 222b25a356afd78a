/*
 * Parses a login response into the account and cookie and reports it to the protocol module with
 * code 2. It then saves the account and hands both to the account module.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class FreshAccountLoader {
    private HipuAccount account;
    private String cookie;

    public FreshAccountLoader() {
    }

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public FreshAccountLoader load(JSONObject response) {
        // A null response clears the account but keeps any earlier cookie.
        if (response == null) {
            account = null;
            return this;
        }

        account = HipuAccount.fromJson(response);
        cookie = JsonHelper.optString(response, "cookie");
        JsonHelper.optBoolean(response, "freshuser", false);

        ModuleRegistry.get(ProtocolLinkType.class).onLoginResponse(response, 2);
        account.save();
        ModuleRegistry.get(AccountManager.class).saveAccount(cookie, account);
        return this;
    }
}
