package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * When floating ads were last shown, per channel (with how many times that day) and per ad, as
 * the ad module records them in the "adImpression" store; and the floating ads themselves: the
 * ones the server sent (kept in a file of the cache directory so they outlive the process), which
 * of them it no longer serves (offline), the local copies of their images, and the ads the user
 * turned away.
 */
public final class AdCardRepository {
    private static final String STORE_FILE = "floating_ad/ads.dat";
    private static AdCardRepository instance;

    /** The stored ads and the aids the server no longer serves. */
    private final List<AdvertisementCard> ads = new ArrayList<>();
    private final List<Long> offlineIds = new ArrayList<>();

    private AdCardRepository() {
        load();
    }

    public static synchronized AdCardRepository getInstance() {
        if (instance == null) {
            instance = new AdCardRepository();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return SplashAdState.getAppContext().getSharedPreferences("adImpression", 0);
    }

    /**
     * @return the time in ms of the last floating ad shown in the channel, or -1 for never
     */
    public static long getChannelLastShowTime(String channelId, String groupId) {
        return prefs().getLong("channel_show_time_" + groupId + "_" + channelId, -1);
    }

    public static int getChannelShowCount(String channelId, String groupId) {
        return prefs().getInt("channel_show_count_" + groupId + "_" + channelId, 0);
    }

    /**
     * @return the time in ms the ad was last shown, or -1 for never
     */
    public static long getAdLastShowTime(long aid, String tid) {
        return prefs().getLong("ad_show_time_" + aid + "_" + tid, -1);
    }

    /** Replaces the stored ads of the same aids with these, and keeps the others. */
    public synchronized void saveAds(List<AdvertisementCard> cards) {
        for (AdvertisementCard card : cards) {
            removeAid(card.getAid());
            offlineIds.remove(card.getAid());
            ads.add(card);
        }
        save();
    }

    /** The ads of these aids (Long values) are no longer served: they are not shown again. */
    public synchronized void markOffline(List<Object> aids) {
        for (Object aid : aids) {
            if (aid instanceof Long && !offlineIds.contains(aid)) {
                offlineIds.add((Long) aid);
            }
        }
        save();
    }

    /** Every stored ad, served or not. */
    public synchronized List<AdvertisementCard> getOfflineAds() {
        return new ArrayList<>(ads);
    }

    /** Every stored ad, for the internal test screen. */
    public synchronized List<AdvertisementCard> getCards() {
        return new ArrayList<>(ads);
    }

    /**
     * The ads that may be shown now: still served, not turned away by the user, and within their
     * start and expire times (0 means unbounded).
     */
    public synchronized List<AdvertisementCard> getValidAds() {
        long now = System.currentTimeMillis();
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard card : ads) {
            if (offlineIds.contains(card.getAid()) || isAdDisliked(card.getAid(), card.getTid())) {
                continue;
            }
            if ((card.getStartTime() > 0 && now < card.getStartTime())
                    || (card.getExpireTime() > 0 && now > card.getExpireTime())) {
                continue;
            }
            result.add(card);
        }
        return result;
    }

    /** The ads to get ready for showing (their images downloaded): the valid ones. */
    public List<AdvertisementCard> getDisplayAds() {
        return getValidAds();
    }

    /** The image of that address was saved at path: the ads showing it use the local copy. */
    public synchronized void updateLocalImagePath(String url, String path) {
        for (AdvertisementCard card : ads) {
            if (TextUtils.equals(url, card.getImageUrl())) {
                card.setLocalImageFilePath(path);
                AdImageCache.saveImage(card.getExpireTime(), url, path);
            }
        }
        save();
    }

    /** The local image at path cannot be used: it is deleted and no ad points at it any more. */
    public synchronized void removeLocalImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new File(path).delete();
        for (AdvertisementCard card : ads) {
            if (TextUtils.equals(path, card.getLocalImageFilePath())) {
                card.setLocalImageFilePath(null);
            }
        }
        save();
    }

    /** Drops the ads that can no longer be shown (no longer served, or expired). */
    public synchronized void clearAds() {
        long now = System.currentTimeMillis();
        for (int i = ads.size() - 1; i >= 0; i--) {
            AdvertisementCard card = ads.get(i);
            if (offlineIds.contains(card.getAid()) || (card.getExpireTime() > 0 && now > card.getExpireTime())) {
                ads.remove(i);
            }
        }
        offlineIds.clear();
        save();
    }

    /** Drops every stored ad. */
    public synchronized void clear() {
        ads.clear();
        offlineIds.clear();
        save();
    }

    /** Keeps the user's last feedback on a floating ad: the reason's text and its JSON. */
    public static void recordFeedback(String description, String reasonJson) {
        prefs().edit().putString("feedback_description", description)
                .putString("feedback_reason", reasonJson).apply();
    }

    /** The user turned the ad away: it is not shown again. */
    public static void markAdDisliked(long aid, String tid) {
        prefs().edit().putBoolean("ad_disliked_" + aid + "_" + tid, true).apply();
    }

    private static boolean isAdDisliked(long aid, String tid) {
        return prefs().getBoolean("ad_disliked_" + aid + "_" + tid, false);
    }

    private void removeAid(long aid) {
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.get(i).getAid() == aid) {
                ads.remove(i);
            }
        }
    }

    private static File storeFile() {
        return new File(CachePathUtil.getCacheDirectory(), STORE_FILE);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File file = storeFile();
        if (!file.exists()) {
            return;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            ads.addAll((List<AdvertisementCard>) in.readObject());
            offlineIds.addAll((List<Long>) in.readObject());
        } catch (Exception e) {
            ads.clear();
            offlineIds.clear();
        }
    }

    private void save() {
        File file = storeFile();
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(ads));
            out.writeObject(new ArrayList<>(offlineIds));
        } catch (Exception e) {
            LogWrapper.logWarning("FloatingAdLog", "cannot save floating ads: " + e.getMessage());
        }
    }
}
