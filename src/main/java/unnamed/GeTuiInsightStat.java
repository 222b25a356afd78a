package unnamed;

import android.content.Context;

import com.getui.gis.sdk.GInsightManager;

import java.util.HashMap;

public class GeTuiInsightStat {
    /**
     * Logs an init result under "GeTuiInSightInit" with status, message and the SDK's version
     * string.
     */
    public static void reportInitStatus(Context context, String status, String msg) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("status", status);
        properties.put("msg", msg);
        properties.put("version", GInsightManager.getInstance().version());
        Analytics.onEvent(context, "GeTuiInSightInit", properties);
    }
}
