package unnamed;

import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.TrAccountUpdater;

import java.util.HashMap;

/**
 * Passes the host's account to the reader and takes it back on logout.
 */
public class IPCManager {

    public void bindAccount(Context context, String token, String account, String type,
                            HashMap<String, String> extra) {
        TrAccountUpdater.update(account, token, type, extra);
    }

    /**
     * The reader forgets the user and the session.
     */
    public void logout(Context context) {
        Account.getInstance().updateFromJson("{\"user_name\":\"\",\"zysid\":\"\"}", true);
    }
}
