package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's handler of ad actions, handed to the ad module with the splash set-up. The
 * ad module does the reporting itself; the app only logs the results of third-party monitor URLs.
 */
public class AdModuleProvider implements AdActionHandler {

    private static final AdModuleProvider instance = new AdModuleProvider();

    private AdModuleProvider() {
    }

    public static AdModuleProvider getInstance() {
        return instance;
    }

    /**
     * Called when the user dismissed an ad: thanks for the feedback.
     */
    @Override
    public void handle(Context context) {
        ToastUtil2.showToast(R.string.doc_feedback_sent, true);
    }

    @Override
    public void onAction() {
    }

    /**
     * An ad action with no action or no parameters is not opened.
     */
    @Override
    public void handleAction(Context context, AdvertisementCard card, String action, String actionParams) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(actionParams)) {
            return;
        }
        if (context instanceof NavibarHomeActivity) {
            PendingIntentRouter.dispatchAd((NavibarHomeActivity) context, card, action, actionParams);
        } else {
            // Not on the home screen: the home screen opens it once it is up.
            EventBus.getDefault().postSticky(new AdActionEvent(card, action, actionParams));
        }
    }

    /**
     * @param success whether the monitor URL was reached and answered with success
     */
    @Override
    public void onMonitorResult(String url, boolean success) {
        LogWrapper.logDebug("AdModuleProvider", "monitor " + url + " " + success);
    }
}
