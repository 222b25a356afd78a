/*
 * Static helpers that read the current account from the AccountManager found through
 * ModuleRegistry and answer questions about it: whether it is a guest, whether its username
 * carries a fixed prefix, whether a token belongs to it, and which third-party access token it
 * holds. refreshLoginState and isNewUserGuideNeeded share one GlobalPrefs flag: once a logged-in
 * non-guest account is seen, the flag is set and isNewUserGuideNeeded returns false from then on.
 * Every call fetches the account afresh, so results follow whatever account is current at call
 * time.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

public class AccountUtils {
    public static boolean isOppoAccount() {
        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        // The emptiness check comes first, so startsWith is never called on a null username.
        return !TextUtils.isEmpty(account.username) && account.username.startsWith("OPPO_");
    }

    public static void refreshLoginState() {
        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        // Sets the flag only for a real login; guests and logged-out states leave it as it was,
        // and nothing here clears it.
        if (account.isLoggedIn() && !account.isGuest()) {
            GlobalPrefs.getInstance().setForbidOppoAutoLogin();
        }
    }

    public static boolean isNewUserGuideNeeded() {
        // True only when all three conditions hold; the preference check runs first and
        // short-circuits the rest.
        return !GlobalPrefs.getInstance().isForbidOppoAutoLogin() && RomUtils.isOppo() && ModuleRegistry.get(AccountManager.class).getAccount().isGuest();
    }

    public static HipuAccount createGuestAccount() {
        HipuAccount hipuAccount = new HipuAccount();
        // The guest account's username is the session token at the time of the call, with account
        // type 0.
        hipuAccount.username = ModuleRegistry.get(AccountManager.class).getSessionToken();
        hipuAccount.credits = hipuAccount.username;
        hipuAccount.accountType = 0;
        return hipuAccount;
    }

    public static boolean isSameAccount(HipuAccount left, HipuAccount right) {
        // The same reference, including two nulls, counts as the same account; one null against a
        // non-null does not; otherwise only userId is compared.
        return left == right || left != null && right != null && left.userId == right.userId;
    }

    public static boolean isGuestAccount() {
        return ModuleRegistry.get(AccountManager.class).getAccount().thirdPartyType == 0;

    }

    public static boolean isBoundToThirdParty() {
        return ModuleRegistry.get(AccountManager.class).getAccount().hasToken(0);
    }

    /**
     * The token (utk) of the current account.
     */
    public static String getCurrentUserToken() {
        return ModuleRegistry.get(AccountManager.class).getAccount().utk;
    }

    /**
     * Whether userToken is the current account's token; an empty token is no one's.
     */
    public static boolean isCurrentUser(String userToken) {
        return !TextUtils.isEmpty(userToken) && userToken.equals(getCurrentUserToken());
    }

    @Nullable
    public static String getAccessToken() {
        HipuAccount.ThirdPartyToken token = ModuleRegistry.get(AccountManager.class).getAccount().getToken(0);
        return token != null ? token.access_token : null;
    }

}
