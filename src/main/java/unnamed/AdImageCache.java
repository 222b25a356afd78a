package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded images of ads: which local file holds the image of a URL, until the ad expires;
 * the ads whose images are kept; and the bitmaps of the scrolling-window ads, with the height
 * their window starts at.
 */
public final class AdImageCache {
    private static final String PREFS = "ad_image_cache";
    private static final String EXPIRE_SUFFIX = "#expire";

    /** Bitmaps of the scrolling-window ads (template 37), by ad id. */
    public static final Map<Long, Bitmap> bitmapCache = new HashMap<>();
    /** The height, in px, the window of a scrolling-window ad starts at. */
    public static int startHeight;

    private AdImageCache() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records that the image of url lies at path until expireTime (ms since the epoch). */
    public static void saveImage(long expireTime, String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        prefs().edit().putString(url, path).putLong(url + EXPIRE_SUFFIX, expireTime).apply();
    }

    /** The local file of the image of url, or null when it is not kept. */
    public static String getLocalPath(String url) {
        return TextUtils.isEmpty(url) ? null : prefs().getString(url, null);
    }

    /** Keeps the ad in the ad database, with its images. */
    public static void saveCard(AdvertisementCard card) {
        UnpublishDaoWrapper dao = AdDbManager.getAdCardDao();
        if (dao != null && card != null) {
            dao.insertOrReplace(card);
        }
    }

    /** Drops the images whose ads have expired, and their files. */
    public static void clearExpired() {
        SharedPreferences prefs = prefs();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.endsWith(EXPIRE_SUFFIX) && entry.getValue() instanceof Long && (Long) entry.getValue() < now) {
                String url = key.substring(0, key.length() - EXPIRE_SUFFIX.length());
                String path = prefs.getString(url, null);
                if (path != null) {
                    new File(path).delete();
                }
                editor.remove(url).remove(key);
            }
        }
        editor.apply();
    }

    /** The ad's kept image, decoded, to show until its own bitmap is ready; null when none. */
    public static Bitmap createPlaceholder(AdvertisementCard card) {
        String path = card == null ? null : getLocalPath(card.getImageUrl());
        return path == null || !new File(path).exists() ? null : BitmapFactory.decodeFile(path);
    }
}
