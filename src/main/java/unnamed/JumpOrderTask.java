package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Opens the order page of an order. While the player is not on the order's track (and the jump is
 * not forced) the step is kept in the manager's bundle and replayed by resume.
 */
public class JumpOrderTask implements Runnable {
    private final AudioBuyManager manager;
    private final FeeOrder order;
    private final String orderUrl;
    private final String feeInfo;
    private final boolean force;

    public JumpOrderTask(AudioBuyManager manager, FeeOrder order, String orderUrl, String feeInfo, boolean force) {
        this.manager = manager;
        this.order = order;
        this.orderUrl = orderUrl;
        this.feeInfo = feeInfo;
        this.force = force;
    }

    @Override
    public void run() {
        if (!force && AudioBuyManager.access$5600(manager, order)) {
            Bundle bundle = new Bundle();
            bundle.putString("function", "jumpOrder");
            bundle.putString("key", order.key);
            bundle.putInt("chapterId", order.chapterIds != null && !order.chapterIds.isEmpty() ? order.chapterIds.get(0) : 0);
            bundle.putString("orderURL", orderUrl);
            bundle.putString("feeInfo", feeInfo);
            bundle.putBoolean("needPlayerReusme", true);
            manager.bundle = bundle;
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity != null) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(activity).url(orderUrl));
        }
    }
}
