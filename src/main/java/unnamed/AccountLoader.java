/*
 * Turns a login response into the current account: parses it with the given key and reports it to
 * the protocol module with code 0. It then stores the guest id, the account, the cookie and the
 * guest name.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class AccountLoader {
    private HipuAccount account;
    private String cookie;

    public AccountLoader() {
    }

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public AccountLoader load(JSONObject response, String key) {
        // A null response changes nothing, so the getters keep earlier results, or null on a fresh
        // loader.
        if (response != null) {
            account = HipuAccount.fromLoginJson(response, key);
            cookie = JsonHelper.optString(response, "cookie");

            ModuleRegistry.get(ProtocolLinkType.class).onLoginResponse(response, 0);

            GuestIdentity.saveGuestId(account.userId);
            account.save();
            ModuleRegistry.get(AccountManager.class).saveAccount(cookie, account);
            GuestIdentity.updateGuestName(account.username);
        }

        return this;
    }
}
