package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * The Sina Weibo authorization of the current account, for the share flow: a share refused with
 * an expired token (error 5) marks the authorization invalid (state 0) and drops the token, so
 * the next share asks for a new one.
 */
public class WeiboAuthState {
    /** The token id of Sina Weibo among the account's third-party tokens. */
    private static final int SINA_TOKEN_ID = 0;
    private int state = 1;

    public void setState(int state) {
        this.state = state;
    }

    /** Removes the Sina token from the account and saves it. */
    public void reset() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            account.removeToken(SINA_TOKEN_ID);
            account.save();
        }
    }
}
