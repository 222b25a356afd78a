/*
 * Singleton over the "homepage_setting_pref" preference file that stores setting-card expiry times
 * per pair of current channel and target channel.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class HomePageSettingPref extends NamedPrefs {

    private static volatile HomePageSettingPref instance = null;
    public static String settingsPrefix;

    private HomePageSettingPref() {
        super("homepage_setting_pref");
    }

    /**
     * Double-checked locking on the volatile field creates one instance even when threads race.
     */
    public static HomePageSettingPref getInstance() {
        if (instance == null) {
            synchronized (HomePageSettingPref.class) {
                if (instance == null) {
                    instance = new HomePageSettingPref();
                }
            }
        }
        return instance;
    }

    /**
     * The key is the current channel id from CommonBusinessModule (empty when null), then "_",
     * then channelId, so "c1" and "42" give "c1_42". The prefix is read on every call, so a put
     * and a later get match only under the same current id.
     */
    public void putExpireTime(String channelId, long expireTime) {
        String currentId = CommonBusinessModule.getInstance().channelId;
        String prefix = currentId == null ? "" : currentId;

        String key = prefix.concat("_").concat(channelId);
        putLong(key, expireTime);
    }

    public long getExpireTime(String channelId) {
        String currentId = CommonBusinessModule.getInstance().channelId;
        String prefix = currentId == null ? "" : currentId;

        String key = prefix.concat("_").concat(channelId);
        // An unset key reads 0.
        return getLong(key, 0);
    }

    public boolean isHomeChannel(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannel(channelId);
        return channel != null && channel.homeFlag == 1;
    }

    public void clearExpireTime(String channelId) {
        long expireTime = getExpireTime(channelId);
        // Only positive times are reset to 0; -1 and 0 stay as they are.
        if (expireTime > 0) {
            putExpireTime(channelId, 0);
        }
    }
}
