/*
 * Loads a login response that carries a user id: parses it and reports it to the protocol module
 * with code 1. It then marks the account as mobile-bound, saves it and stores it with its cookie.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class UserIdAccountLoader {
    private HipuAccount account;
    private String cookie;

    public UserIdAccountLoader() {
    }

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public UserIdAccountLoader load(JSONObject response) {
        if (response != null) {
            int userid = JsonHelper.optInt(response,"userid",-1);
            // A missing userid, read as -1, clears the account and keeps any earlier cookie.
            if (-1 == userid) {
                account = null;
                return this;
            }
            account = HipuAccount.fromJson(response);
            cookie = JsonHelper.optString(response, "cookie");

            ModuleRegistry.get(ProtocolLinkType.class).onLoginResponse(response, 1);
            account.isBindMobile = true;
            account.save();
            ModuleRegistry.get(AccountManager.class).saveAccount(cookie, account);
        }

        return this;
    }
}
