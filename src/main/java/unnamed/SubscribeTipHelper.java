package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;

/**
 * Tells the user a channel was just subscribed, and where it now stands.
 */
public final class SubscribeTipHelper {

    private SubscribeTipHelper() {
    }

    /**
     * @param docId the article the subscription was made from, or null
     */
    public static void showSubscribedTip(Activity activity, Channel channel, String docId) {
        if (activity == null || activity.isFinishing() || channel == null) {
            return;
        }
        ToastUtil2.show(activity, "已订阅「" + channel.name + "」，可在频道列表中找到");
    }
}
