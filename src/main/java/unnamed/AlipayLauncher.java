package unnamed;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order with Alipay. This build has no Alipay SDK, so every payment ends at once as not
 * paid.
 */
public class AlipayLauncher {

    public static void pay(Activity activity, String orderInfo) {
        EventBus.getDefault().post(new PayEvent());
    }
}
