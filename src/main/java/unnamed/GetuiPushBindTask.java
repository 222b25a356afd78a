/*
 * Binds this device's push token for one channel with the server, building the whole request in
 * the constructor. It sends the new token and an old token, taken from the channel's stored value
 * or else from the shared one. It also sends the local time-zone offset, the notification settings
 * and device details. A successful response stamps the bind time, and cacheRequest stores the
 * built url as a pending request when shouldCache is set.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class GetuiPushBindTask extends PushBindTask {
    public GetuiPushBindTask(TaskCallback callback) {
        super(callback, "getuiPush");
        shouldCache = true;
        request = new ApiRequest("push/binding-token-for-android");
        apiName = "binding-token-for-android";

        String newToken = PushTokenProvider2.getToken("getui");
        request.putParam("new_token", newToken);

        // The channel's own token stored under push_getui_toekn is preferred; the shared
        // push_token is used only when that value is empty.
        String oldToken = KeyValueStore.getString("push_token");
        String tmp = KeyValueStore.getString("push_getui_toekn");
        if (TextUtils.isEmpty(tmp)) {
            tmp = oldToken;
        }
        oldToken = tmp;

        // A token carrying another channel's prefix is rebranded to GTPP, e.g. "HMSPabc" becomes
        // "GTPPabc". Only the leading prefix is changed.
        if (!TextUtils.isEmpty(oldToken)) {
            if (oldToken.startsWith("MMPP")) {
                oldToken = "GTPP" + oldToken.substring("MMPP".length());
            } else if (oldToken.startsWith("HMSP")) {
                oldToken = "GTPP" + oldToken.substring("HMSP".length());
            } else if (oldToken.startsWith("OPPO")) {
                oldToken = "GTPP" + oldToken.substring("OPPO".length());
            } else if (oldToken.startsWith("VIVO")) {
                oldToken = "GTPP" + oldToken.substring("VIVO".length());
            } else if (oldToken.startsWith("UMPP")) {
                oldToken = "GTPP" + oldToken.substring("UMPP".length());
            }
        }

        request.putParam("old_token", oldToken);

        // The new token is stored at construction, before the server confirms it, so the next bind
        // sends it as old_token.
        KeyValueStore.putString("push_getui_toekn", newToken);
        LogWrapper.logDebug("bindGeTuiToken", "GeTui push token:" + newToken);

        Calendar calendar = Calendar.getInstance();
        // The raw offset plus the daylight offset, in milliseconds, is turned into seconds; UTC+8
        // with no daylight time gives 28800000 / 1000 = 28800.
        int timezoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        timezoneOffset = timezoneOffset / 1000;
        request.putParam("time_zone", timezoneOffset);

        request.putParam("enable", AbTestManager.getInstance().isEnabled() ? 1 : 0);
        // sound is the inverse of the silent flag: 0 when silent, 1 otherwise.
        request.putParam("sound", AbTestManager.getInstance().isSilent() ? 0 : 1);
        int level = YdPushUtil.getPushLevel();
        if ("xiaomi".equals("yddk")) {
            level = level + 0x40000000;
        } else {
            level = level + 0x70000001;
        }
        request.putParam("push_level", level);
        request.putParam("brand", Build.BRAND);
        request.putParam("device_id", DeviceInfo.getDeviceId());
        request.putParam("push_key", GeTuiPushHelper.getInstance(AppContext.getContext()).getClientId());
    }

    @Override
    protected void parseResponse(JSONObject response) {
        // Only the time of the bind is recorded; the response body is not read.
        KeyValueStore.putLong("getui_push_bind", System.currentTimeMillis());
    }

    @Override
    protected void cacheRequest() {
        if (shouldCache) {
            HipuDBUtil.insertPendingRequest("push/bind_getui_push_token", request.buildUrl(), null, true);
        }
    }
}
