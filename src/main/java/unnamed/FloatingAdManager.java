/*
 * Decides when floating ads and buoys may appear, and remembers which ads the user deleted.
 * Timestamps and the daily floating count live in the "adImpression" preferences, so they survive
 * restarts; the P2R, blossom, buoy and disabled flags live only in memory for the current process.
 * canShowFloating reads the times written by recordSplashShown and recordFloatingShown, and it
 * consumes the one-shot P2R flag. Deleted ads sit in a time-ordered map that is written to a cache
 * file after each change. loadDeletedAds must run before canRestoreAd or addDeletedAd, or those
 * methods work on an empty list. One instance is shared through getInstance.
 */
package unnamed;

import android.content.SharedPreferences;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class FloatingAdManager {
    /**
     * Mode 0 is a private file. Keys used here are ad_splash, ad_floating,
     * ad_show_floating_count_per_day, buoy_close_ts and ad_delete_list_length.
     */
    private final SharedPreferences prefs = SplashAdState.getAppContext().getSharedPreferences("adImpression", 0);
    private boolean buoyShown;
    private boolean floatingShown;
    /**
     * In-memory copy of the persisted daily count. canShowFloating reloads it and
     * recordFloatingShown increments and writes it back.
     */
    private int showCountToday;
    /**
     * One-shot flag. setShowP2rThisTime sets it, and the next canShowFloating call that reaches
     * the splash or P2R check clears it.
     */
    private boolean showP2rThisTime;
    private boolean showBlossomThisTime;
    private boolean floatingDisabled;
    private boolean p2rFlag;
    /**
     * Maps the deletion time in milliseconds to the ad id. Because it is a TreeMap, firstKey is
     * always the oldest deletion, which addDeletedAd evicts first.
     */
    private TreeMap<Long, Long> deletedAds = new TreeMap<>();
    private boolean deletedListLoaded;
    /**
     * Maps an ad id to its expiry time in milliseconds. pruneProfileDeleted drops entries whose
     * expiry has passed.
     */
    private TreeMap<Long, Long> profileDeletedAds = new TreeMap<>();

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    static class SingletonHolder {
        static FloatingAdManager instance = new FloatingAdManager();
    }

    private FloatingAdManager() {
    }

    public static FloatingAdManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Runs the checks in a fixed order and returns true only if every one passes. Calling it also
     * has side effects: it may clear the P2R flag and may reset the persisted daily count.
     */
    public boolean canShowFloating() {
        if (showBlossomThisTime) {
            LogWrapper.logWarning("FloatingAdLog", "Show BLOSSOMS this time! CANNOT show floating");
            return false;
        }

        long now = System.currentTimeMillis();
        long last_splash_time = prefs.getLong("ad_splash", 0);
        long delta = now - last_splash_time;
        // A missing ad_splash reads as 0, so the delta is huge and this check passes until the
        // first splash is recorded.
        if (delta < AdConfig2.getInstance().getSplashFloatingInterval()) {
            LogWrapper.logWarning("FloatingAdLog", "Show splash within 5 MINS! CANNOT show floating");

            // Drops a pending P2R so it does not block a later call once the splash interval has
            // passed.
            showP2rThisTime = false;
            showBlossomThisTime = false;
            return false;
        }

        // The P2R block applies to exactly one call, because the flag is cleared as it is read.
        if (showP2rThisTime) {
            showP2rThisTime = false;
            LogWrapper.logWarning("FloatingAdLog", "Show P2R this time! CANNOT show floating");
            return false;
        }

        if (showBlossomThisTime) {
            LogWrapper.logWarning("FloatingAdLog", "Show Blossom this time! CANNOT show floating");
            return false;
        }

        long last_floating_time = prefs.getLong("ad_floating", 0);
        delta = now - last_floating_time;
        if (delta < AdConfig2.getInstance().getFloatingInterval()) {
            LogWrapper.logWarning("FloatingAdLog", "Show floating within 4 HOURS! CANNOT show floating");
            return false;
        }

        if (!isFloatingEnabled()) {
            return false;
        }

        // Reloads the count from storage, since another code path or an earlier run may have
        // written it.
        showCountToday = prefs.getInt("ad_show_floating_count_per_day", 0);

        // Builds midnight at the start of the day after the last floating show. Example: a last
        // show at 22:30 gives 00:00 of the next day, so a check at 00:10 resets the count to 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(last_floating_time);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date nextDay = calendar.getTime();
        Date curr = new Date(now);

        if (curr.after(nextDay)) {
            showCountToday = 0;
            prefs.edit().putInt("ad_show_floating_count_per_day", 0).apply();
        }

        // Compares the count against the configured daily maximum. The count only grows through
        // recordFloatingShown.
        if (showCountToday >= AdConfig2.getInstance().getMaxFloatingCountPerDay()) {
            LogWrapper.logWarning("FloatingAdLog", "Show floating 3 TIMES! CANNOT show floating");
            return false;
        }

        return true;
    }

    /**
     * Returns true (block) unless setShowBlossomThisTime has been called and not undone by
     * setHideBlossomThisTime. The result depends on that flag alone.
     */
    public boolean shouldBlockBlossom(String channelId) {
        boolean shouldBlock = false;

        if (!showBlossomThisTime) {
            LogWrapper.logWarning("BlossomAdLog", "Show BLOSSOMS this time! CANNOT show floating");
            shouldBlock = true;
        }
        return shouldBlock;
    }

    /**
     * Increments the count last loaded by canShowFloating; in a new process without that call it
     * starts from 0. It also stores the time that both the interval check and the day rollover
     * read.
     */
    public void recordFloatingShown() {
        showCountToday++;

        prefs.edit().putInt("ad_show_floating_count_per_day", showCountToday).apply();
        prefs.edit().putLong("ad_floating", System.currentTimeMillis()).apply();

        floatingShown = true;
    }

    public void clearFloatingShown() {
        floatingShown = false;
    }

    /**
     * Makes the next canShowFloating call that passes the splash check refuse and clear this flag.
     */
    public void setShowP2rThisTime() {
        LogWrapper.logWarning("FloatingAdLog", "setShowP2RThisTime");
        showP2rThisTime = true;
        p2rFlag = true;
    }

    public void setShowBlossomThisTime() {
        LogWrapper.logWarning("FloatingAdLog", "setShowBlossomThisTime");
        showBlossomThisTime = true;
    }

    public void setHideBlossomThisTime() {
        LogWrapper.logWarning("FloatingAdLog", "setHideBlossomThisTime");
        showBlossomThisTime = false;
    }

    /**
     * Stores the time that canShowFloating compares against the splash-to-floating interval.
     */
    public void recordSplashShown() {
        prefs.edit().putLong("ad_splash", System.currentTimeMillis()).apply();
    }

    /**
     * A last-show time of -1 means the channel has no recorded show, so the answer is false.
     * Otherwise the result is true only while the current time is before the midnight after the
     * last show and the count has reached the configured maximum.
     */
    public static boolean isChannelShownToday(String channelId, String groupId) {
        long lastShowTs = AdCardRepository.getChannelLastShowTime(channelId, groupId);
        int channel_show_count = AdCardRepository.getChannelShowCount(channelId, groupId);
        int MAX_CHANNEL_SHOW_COUNT = AdConfig2.getInstance().getMaxChannelFloatingCount();

        if (lastShowTs == -1) {
            return false;
        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(lastShowTs);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date nextDay = calendar.getTime();
        Date current = new Date(System.currentTimeMillis());

        // 如果已经展现的数量超过了最大的数量，返回true
        if (!current.after(nextDay) && channel_show_count >= MAX_CHANNEL_SHOW_COUNT) {
            LogWrapper.logWarning("FloatingAdLog",
                    "Channel already shown floating ad today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
            return true;
        } else {
            LogWrapper.logWarning("FloatingAdLog",
                    "Channel has not shown floating ad reach max count today [ channelId : " + channelId + ", groupId : " + groupId + " ]");
            return false;
        }
    }

    /**
     * Returns true while the current time is not after the midnight that follows this ad's last
     * recorded show. A value of -1 counts as never shown.
     */
    public static boolean isAdShownToday(AdvertisementCard card) {
        long lastShowTs = AdCardRepository.getAdLastShowTime(card.getAid(), card.getTid());
        if (lastShowTs == -1) {
            return false;
        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(lastShowTs);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date nextDay = calendar.getTime();
        Date current = new Date(System.currentTimeMillis());
        if (current.after(nextDay)) {
            LogWrapper.logWarning("FloatingAdLog",
                    "This floating ad has not been shown today [ aid : " + card.getAid() + ", tid : " + card.getTid() + " ]");
            return false;
        } else {
            LogWrapper.logWarning("FloatingAdLog",
                    "This floating ad has already been shown today [ aid : " + card.getAid() + ", tid : " + card.getTid() + " ]");
            return true;
        }
    }

    /**
     * A null card is never shown. Before any close has been recorded, the result is true without
     * consulting the disabled flag.
     */
    public boolean canShowBuoy(AdvertisementCard card) {
        if (card == null) {
            return false;
        }
        long now = System.currentTimeMillis();

        long last_close_time = prefs.getLong("buoy_close_ts", 0);
        if (last_close_time == 0) {//未保存上次关闭时间，都可以展示
            return true;
        }

        // In the test environment a close blocks the buoy for 20 seconds. Otherwise it blocks
        // whenever ClickThrottle.isSameDay reports the close time and now as the same day.
        if (CommonBusinessModule.getInstance().isTestEnv()) {
            if (now - last_close_time < 20000) {
                return false;
            }
        } else {
            if (ClickThrottle.isSameDay(now, last_close_time)) {
                return false;
            }
        }

        return isFloatingEnabled();
    }

    public void markBuoyShown() {
        buoyShown = true;
    }

    /**
     * Stores the close time that canShowBuoy compares against.
     */
    public void recordBuoyClosed(AdvertisementCard card) {
        prefs.edit().putLong("buoy_close_ts", System.currentTimeMillis()).apply();
        buoyShown = false;
    }

    /**
     * Whether the floating ad is on screen.
     */
    public boolean isAdShowing() {
        return FloatingAdState.getInstance().isShowing();
    }

    /**
     * Whether a floating ad is still scaling into its place.
     */
    public boolean isAdLoading() {
        return !FloatingAdState.getInstance().isReady();
    }

    /**
     * Whether a floating ad waits for its place in the feed.
     */
    public boolean isAdPending() {
        return FloatingAdState.getInstance().getPendingAd() != null;
    }

    public boolean isFloatingShown() {
        return floatingShown;
    }

    public boolean isBuoyShown() {
        return buoyShown;
    }

    public boolean isBlossomShown() {
        return showBlossomThisTime;
    }

    /**
     * Rewrites the whole map to the cache file. It is called after every add and every expiry
     * removal.
     */
    private void saveDeletedAds() {
        if (deletedAds == null) {
            return;
        }
        String filePath = CachePathUtil.getCachePath() + "/deletedAdList";
        ObjectCacheStore.save(deletedAds, filePath);
    }

    /**
     * The flag is set before reading, so a load that finds nothing or fails the cast is not
     * retried in this process.
     */
    public void loadDeletedAds() {
        // If deletedAds is already initialized, then skip it.
        if (deletedListLoaded) {
            return;
        }
        deletedListLoaded = true;

        // If the cached object is not a TreeMap, the cast throws, is caught, and the current
        // in-memory map is kept.
        Object cache = ObjectCacheStore.load(CachePathUtil.getCachePath() + "/deletedAdList");
        if (cache != null) {
            try {
                deletedAds = (TreeMap<Long, Long>) cache;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        if (deletedAds == null) {
            deletedAds = new TreeMap<Long, Long>();
        }

        Object cache2 = ObjectCacheStore.load(CachePathUtil.getCachePath() + "/profileDeletedAdList");
        if (cache2 != null) {
            try {
                profileDeletedAds = (TreeMap<Long, Long>) cache2;
                // Expired entries are pruned right after loading, which also writes the trimmed
                // map back to disk.
                pruneProfileDeleted();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        if (profileDeletedAds == null) {
            profileDeletedAds = new TreeMap<Long, Long>();
        }
    }

    /**
     * Evicts the oldest entry when the map is at the stored length (default 200). For example, at
     * 200 entries the oldest is removed and the new one is added, so the size stays 200. If
     * loadDeletedAds has not run, the save that follows replaces the stored list with only the
     * in-memory entries.
     */
    public void addDeletedAd(Long aid) {
        int DELETE_LIST_LENGTH = getDeleteListLength();

        if (deletedAds.size() >= DELETE_LIST_LENGTH) {
            Long key = deletedAds.firstKey();
            deletedAds.remove(key);
        }

        long now = System.currentTimeMillis();
        deletedAds.put(now, aid);
        saveDeletedAds();
    }

    /**
     * Scale ads are never recorded as deleted.
     */
    public void recordDeletedAd(AdvertisementCard card) {
        if (card.isScaleAd) {
            return;
        }

        addDeletedAd(card.getAid());
    }

    /**
     * Returns false when profile deletion is turned off or the card is null. Otherwise it returns
     * true only if the ad id is not a key in the profile map.
     */
    public boolean isNotProfileDeleted(AdvertisementCard card) {
        if (!AdConfig2.getInstance().isProfileAdDeleteEnabled()) {
            return false;
        }
        if (card == null) {
            return false;
        }
        return !profileDeletedAds.containsKey(card.getAid());
    }

    /**
     * Removes the entries of profileDeletedAds whose expiry time has passed.
     */
    private void pruneProfileDeleted() {
        if (profileDeletedAds == null || profileDeletedAds.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<Long, Long>> iterator = profileDeletedAds.entrySet().iterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            long expireTime = iterator.next().getValue();
            if (now > expireTime) {
                iterator.remove();
            }
        }

        // Saves the map even when no entry was removed.
        ObjectCacheStore.save(profileDeletedAds, CachePathUtil.getCachePath() + "/profileDeletedAdList");
    }

    /**
     * Walks the entries from oldest to newest, and the first entry with a matching id decides the
     * result. If that deletion is more than 30 days old (2,592,000,000 ms), the entry is removed
     * and saved and the result is true; a newer deletion gives false. An id with no entry gives
     * true.
     */
    public boolean canRestoreAd(long aid) {
        long now = System.currentTimeMillis();
        if (!deletedAds.isEmpty()) {
            Iterator<Map.Entry<Long, Long>> iterator = deletedAds.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, Long> item = iterator.next();
                long ts = item.getKey();
                long id = item.getValue();
                long delta = now - ts;
                if (id == aid) {
                    if (delta > 30L * 24 * 3600 * 1000) {
                        iterator.remove();
                        saveDeletedAds();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The new length applies from the next addDeletedAd call onward.
     */
    public void setDeleteListLength(int delete_list_length) {
        prefs.edit().putInt("ad_delete_list_length", delete_list_length).apply();
    }

    private int getDeleteListLength() {
        return prefs.getInt("ad_delete_list_length", 200);
    }

    private boolean isFloatingEnabled() {
        return !floatingDisabled;
    }

    /**
     * Kept in memory only, so it resets on restart. It affects canShowFloating, and canShowBuoy
     * once a close has been recorded.
     */
    public void setFloatingDisabled(boolean disabled) {
        this.floatingDisabled = disabled;
    }
}
