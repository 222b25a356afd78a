package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;

/**
 * Sends the user to the reader's login for an order. While the player is not on the order's track
 * (and the login is not forced) the step is kept in the manager's bundle and replayed by resume.
 */
public class JumpLoginTask implements Runnable {
    private final AudioBuyManager manager;
    private final FeeOrder order;
    private final boolean forceLogin;

    public JumpLoginTask(AudioBuyManager manager, FeeOrder order, boolean forceLogin) {
        this.manager = manager;
        this.order = order;
        this.forceLogin = forceLogin;
    }

    @Override
    public void run() {
        if (!forceLogin && AudioBuyManager.access$5600(manager, order)) {
            Bundle bundle = new Bundle();
            bundle.putString("function", "jumpLogin");
            bundle.putString("key", order.key);
            bundle.putInt("chapterId", order.chapterIds != null && !order.chapterIds.isEmpty() ? order.chapterIds.get(0) : 0);
            bundle.putBoolean("needPlayerReusme", true);
            manager.bundle = bundle;
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
