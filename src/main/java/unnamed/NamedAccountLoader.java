/*
 * Turns a login response for a named user into the current account. It parses the response and
 * reports it to the protocol module with code 1. It then fills in credits and a nickname from the
 * given names, saves the account and stores it with its cookie.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class NamedAccountLoader {
    private HipuAccount account;
    private String cookie;

    public NamedAccountLoader() {
    }

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public NamedAccountLoader load(JSONObject response, String name, String realName) {
        if (response != null) {
            account = HipuAccount.fromJson(response);
            cookie = JsonHelper.optString(response, "cookie");

            ModuleRegistry.get(ProtocolLinkType.class).onLoginResponse(response, 1);

            // credits takes realName only when the parsed username matches name.
            if(!TextUtils.isEmpty(account.username) && account.username.equals(name)){
                account.username = name;
                account.credits = realName;
            }

            if(TextUtils.isEmpty(account.nickname)){
                final int i = name.indexOf('@');
                if(i > 0)
                    account.nickname = name.substring(0, i);
                else
                    account.nickname = name;
            }

            account.save();
            ModuleRegistry.get(AccountManager.class).saveAccount(cookie, account);
        }

        return this;
    }
}
