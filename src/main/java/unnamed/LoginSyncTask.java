package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;

/**
 * After a login, writes the new account's user data (its channel groups) to file. init() takes the
 * account that is current then; the task saves only while that account is still current.
 */
public class LoginSyncTask extends BaseTask {

    private HipuAccount account;

    public LoginSyncTask(TaskCallback callback) {
        super(callback);
    }

    public void init() {
        account = GlobalDataCache.getInstance().getAccount();
    }

    @Override
    protected void run() {
        if (account != null && account.userId == GlobalDataCache.getInstance().getAccount().userId) {
            GlobalDataCache.getInstance().saveUserDataIfChanged();
        }
        requestCode = 0;
    }
}
