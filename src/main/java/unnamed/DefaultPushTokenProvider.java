/*
 * Builds a push token from one persisted unique id that starts with "MMPPTYKO", then swaps the
 * "MMPP" marker for a prefix chosen by push channel. getUniqueId computes the id once, caches it
 * in a field and saves it under "push_unique_id", so every channel derives its token from the same
 * id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/*
 * 为push提供push token, 按push类型(华为，小米，VIVO，OPPO等)替换token前缀
 */
public class DefaultPushTokenProvider extends PushTokenProvider {

    private String uniqueId;

    @Override
    public String getPushToken(String pushType) {
        String prefix;
        // pushType must be non-null, since a switch on a null String throws NullPointerException;
        // unknown types keep "MMPP".
        switch (pushType) {
            case "xiaomi":
                prefix = "MMPP";
                break;
            case "huawei":
                prefix = "HMSP";
                break;
            case "umeng":
                prefix = "UMPP";
                break;
            case "getui":
                prefix = "GTPP";
                break;
            case "oppo":
                prefix = "OPPO";
                break;
            case "vivo":
                prefix = "VIVO";
                break;
            default:
                prefix = "MMPP";
        }
        String pushToken = getUniqueId();
        // replace swaps every "MMPP" occurrence, e.g. "MMPPTYKOab12" with "huawei" becomes
        // "HMSPTYKOab12".
        pushToken = pushToken.replace("MMPP", prefix);
        DebugLogger.log(false, "pushtype: " + pushType + ", pushtoken: " + pushToken);
        return pushToken;
    }

    private String getUniqueId() {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }


        // Sources are tried in this order: the cached field, the stored value, custom_device_id
        // from global_pref, a hash of MAC, IMSI and hardware id, and last a hash of user id plus
        // current time.
        uniqueId = readString("push_unique_id", "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getCustomDeviceId();
            if (TextUtils.isEmpty(uniqueId)) {//如果是无效的
                String mac = DeviceInfo.getMac();
                String imsi = DeviceInfo.getImsi();
                String hardware = DeviceInfo.getHardwareId();
                if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(imsi) && TextUtils.isEmpty(hardware)) {
                    long uid = GlobalDataCache.getInstance().getAccount().userId;
                    String time = String.valueOf(System.currentTimeMillis());
                    // uid is a long joined to a String, so uid 42 and time "123" hash the text
                    // "42123"; the time makes the result unrepeatable, which is why it is saved.
                    uniqueId = HashUtil.hash(uid + time);
                } else {
                    uniqueId = HashUtil.hash(mac + imsi + hardware);
                }
            }
            uniqueId = "MMPPTYKO" + uniqueId;
            saveString("push_unique_id", uniqueId);

        } else if (!uniqueId.startsWith("MMPPTYKO")) {
            // An id stored without the prefix is upgraded in place and saved back.
            uniqueId = "MMPPTYKO" + uniqueId;
            saveString("push_unique_id", uniqueId);
        }
        return uniqueId;
    }

    private String getCustomDeviceId() {
        final String guestPrefCategory = "global_pref";
        SharedPreferences pref = AppContext2.getContext().getSharedPreferences(guestPrefCategory, Context.MODE_PRIVATE);
        // Returns "" only when the preferences object is null; a missing key gives null, and the
        // caller treats both as empty.
        return pref != null ? pref.getString("custom_device_id", null) : "";
    }

    @Override
    public void clear() {

    }
}
