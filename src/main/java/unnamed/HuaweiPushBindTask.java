/*
 * Builds the push-token bind request for the huaweiPush channel in its constructor, in the same
 * way as GetuiPushBindTask but with this channel's stored key, prefix and push key. The old token
 * sent is this channel's last stored token, or the shared push_token when none is stored, with its
 * prefix rebranded. A successful response stamps huawei_push_bind with the current time.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class HuaweiPushBindTask extends PushBindTask {
	public HuaweiPushBindTask(TaskCallback callback) {
		super(callback, "huaweiPush");
		shouldCache = true;
		request = new ApiRequest("push/binding-token-for-android");
		apiName = "binding-token-for-android";

		String newToken = PushTokenProvider2.getToken("huawei");
		request.putParam("new_token", newToken);

		String oldToken = KeyValueStore.getString("push_token");

		// An empty channel value falls back to push_token, so the first bind on this channel
		// reports the token of whichever channel was bound before.
		String tmp = KeyValueStore.getString("push_huawei_token");
		if (TextUtils.isEmpty(tmp)) {
			tmp = oldToken;
		}
		oldToken = tmp;

		// A token carrying another channel's prefix is rebranded to HMSP, e.g. "GTPPabc" becomes
		// "HMSPabc". Only the leading prefix is changed.
		if (!TextUtils.isEmpty(oldToken)) {
			if (oldToken.startsWith("UMPP")) {
				oldToken = "HMSP" + oldToken.substring("UMPP".length());
			} else if (oldToken.startsWith("MMPP")) {
				oldToken = "HMSP" + oldToken.substring("MMPP".length());
			} else if (oldToken.startsWith("OPPO")) {
				oldToken = "HMSP" + oldToken.substring("OPPO".length());
			} else if (oldToken.startsWith("VIVO")) {
				oldToken = "HMSP" + oldToken.substring("VIVO".length());
			} else if (oldToken.startsWith("GTPP")) {
				oldToken = "HMSP" + oldToken.substring("GTPP".length());
			}
		}
		request.putParam("old_token", oldToken);

		// Saved at once rather than after success, so a later bind sends this value as old_token.
		KeyValueStore.putString("push_huawei_token", newToken);
		LogWrapper.logDebug("bindHuaweiToken", "Huawei push token:" + newToken);

		Calendar calendar = Calendar.getInstance();
		int timezoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		// UTC-5 with no daylight time gives -18000000 ms, so -18000 seconds.
		timezoneOffset = timezoneOffset / 1000;
		request.putParam("time_zone", timezoneOffset);

		request.putParam("enable", AbTestManager.getInstance().isEnabled() ? 1 : 0);
		request.putParam("sound", AbTestManager.getInstance().isSilent() ? 0 : 1);
		int level = YdPushUtil.getPushLevel();

		if ("xiaomi".equals("yddk")) {
			level = level + 0x40000000;
		} else {
			level = level + 0x70000001;
		}
		request.putParam("push_level", level);
		// The push key here comes from PushChannelManager, not from a client id of this channel.
		request.putParam("push_key", PushChannelManager.getInstance().getToken());
		request.putParam("brand", Build.BRAND);
		request.putParam("device_id", DeviceInfo.getDeviceId());
	}

	@Override
	protected void parseResponse(JSONObject response) {

		KeyValueStore.putLong("huawei_push_bind", System.currentTimeMillis());
	}

	@Override
	protected void cacheRequest() {
		if (shouldCache) {
			// Stored under its own pending-request key, separate from other channels' cached
			// binds.
			HipuDBUtil.insertPendingRequest("push/bind_huawei_push_token", request.buildUrl(), null, true);
		}
	}
}
