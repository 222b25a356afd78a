/*
 * Keeps a festival refresh-header configuration in named preferences and decides when to show it.
 * The singleton loads the saved values once, in its constructor. The setters change only memory
 * until save writes them, and save writes only when isConfigValid passes. preloadImages downloads
 * each URL not yet on disk into IMAGE_DIR under the URL's hashCode, which is the same name
 * getImagePath builds. shouldShow combines image presence, image size, the start and end window,
 * and a per-day count that recordShown raises and isLimitReached resets when the day of month
 * changes.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FestivalRefreshHeaderManager extends NamedPrefs {

    private static volatile FestivalRefreshHeaderManager instance;

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock makes sure only one instance is created.
     */
    public static FestivalRefreshHeaderManager getInstance() {
        if (instance == null) {
            synchronized (FestivalRefreshHeaderManager.class) {
                if (instance == null) {
                    instance = new FestivalRefreshHeaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once, when the class loads, from CachePathUtil's storage directory.
     */
    private static final String IMAGE_DIR = CachePathUtil.getStorageDir() + File.separator
            + "static_image" + File.separator + "festival_refresh_header";
    private volatile int maxShowCountOneDay;
    private int showCountOneDay;
    private volatile long startTime, endTime;
    private Set<String> imageUrls;
    private volatile int imageWidth;
    private volatile int imageHeight;
    private int dayOfMonth;
    private List<String> imagePaths;

    private FestivalRefreshHeaderManager() {
        super("festival_refresh_header");
        maxShowCountOneDay = getInt(Keys.MAX_SHOW_COUNT_ONE_DAY_KEY, 0);
        showCountOneDay = getInt(Keys.SHOW_COUNT_ONE_DAY_KEY, 0);
        startTime = getLong(Keys.START_TIME_KEY, 0L);
        endTime = getLong(Keys.END_TIME_KEY, 0L);
        imageUrls = getStringSet(Keys.IMAGE_URL_KEY, new HashSet<>());
        imageWidth = getInt(Keys.IMAGE_WIDTH_KEY, 0);
        imageHeight = getInt(Keys.IMAGE_HEIGHT_KEY, 0);
        dayOfMonth = getInt(Keys.DAY_OF_MONTH_KEY, -1);
        // CopyOnWriteArrayList lets callers of getImagePaths iterate over a snapshot while
        // setImageUrls clears and refills the list.
        imagePaths = new CopyOnWriteArrayList<>();
        for (String imageUrl : imageUrls) {
            imagePaths.add(getImagePath(imageUrl));
        }
    }

    public FestivalRefreshHeaderManager setMaxShowCountOneDay(int maxShowCountOneDay) {
        this.maxShowCountOneDay = maxShowCountOneDay;
        return this;
    }

    public FestivalRefreshHeaderManager setStartTime(long startTime) {
        // Takes seconds and stores milliseconds so the value compares directly with
        // System.currentTimeMillis; for example, 90 becomes 90000.
        this.startTime = startTime * 1000;
        return this;
    }

    public FestivalRefreshHeaderManager setEndTime(long endTime) {
        this.endTime = endTime * 1000;
        return this;
    }

    public FestivalRefreshHeaderManager setImageUrls(String... imageUrls) {
        // Both collections are cleared first, so null or an empty array leaves no URLs and makes
        // shouldShow false. Only the first five entries are examined and empty ones are skipped,
        // so fewer than five URLs may remain, and duplicates collapse in the set.
        this.imageUrls.clear();
        imagePaths.clear();
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                // at most five images are kept
                if (i == 5) {
                    break;
                }
                if (!TextUtils.isEmpty(imageUrls[i])) {
                    this.imageUrls.add(imageUrls[i]);
                }
            }
            for (String imageUrl : this.imageUrls) {
                imagePaths.add(getImagePath(imageUrl));
            }
        }
        return this;
    }

    public FestivalRefreshHeaderManager setImageWidth(int imageWidth) {
        // Integer division happens before the float cast: 359 becomes 119, and dpToPx then
        // converts 119 dp to pixels. Any input under 3 gives 0, which fails isImageSizeValid.
        this.imageWidth = DensityUtil.dpToPx((float) (imageWidth / 3));
        return this;
    }

    public FestivalRefreshHeaderManager setImageHeight(int imageHeight) {
        this.imageHeight = DensityUtil.dpToPx((float) (imageHeight / 3));
        return this;
    }

    /**
     * The daily count and dayOfMonth are not written here; recordShown and isLimitReached write
     * them. When the config is invalid nothing is stored, but the values set in memory stay
     * changed.
     */
    public FestivalRefreshHeaderManager save() {
        if (isConfigValid()) {
            edit().putInt(Keys.MAX_SHOW_COUNT_ONE_DAY_KEY, maxShowCountOneDay)
                    .putLong(Keys.START_TIME_KEY, startTime)
                    .putLong(Keys.END_TIME_KEY, endTime).putStringSet(Keys.IMAGE_URL_KEY, imageUrls)
                    .putInt(Keys.IMAGE_WIDTH_KEY, imageWidth)
                    .putInt(Keys.IMAGE_HEIGHT_KEY, imageHeight).apply();
        }
        return this;
    }

    public void preloadImages() {
        if (isConfigValid()) {
            for (String imageUrl : imageUrls) {
                // Files already on disk are skipped, so repeated calls fetch only the missing
                // images.
                if (!new File(getImagePath(imageUrl)).exists()) {
                    FileDownloadEngine.instance.get().load(
                            new ImageRequestBuilder().url(imageUrl).cacheDir(IMAGE_DIR).fileName(String.valueOf(imageUrl.hashCode())).setCacheToDisk(true).build(), null);
                } else {
                    continue;
                }
            }
        }
    }

    private String getImagePath(String imageUrl) {
        // hashCode can be negative, which gives a file name starting with a minus sign. Two URLs
        // with equal hashCode share one file.
        return IMAGE_DIR + File.separator + imageUrl.hashCode();
    }

    private boolean isConfigValid() {
        // endTime > startTime also rejects the zero defaults of a config that was never saved,
        // since 0 > 0 is false.
        return endTime > startTime && !imageUrls.isEmpty() && isImageSizeValid();
    }

    private boolean isImageSizeValid() {
        // Height is capped at 120 dp converted to pixels. Width is capped at the longer screen
        // side, so rotating the screen does not change the width limit.
        return imageWidth > 0 && imageHeight > 0 && imageHeight <= DensityUtil.dpToPx(120.0F)
                && imageWidth <= Math.max(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
    }

    public void recordShown() {
        if (maxShowCountOneDay != 0) {
            // dayOfMonth is written together with the count so both are restored after a restart.
            // When there is no daily limit (0), nothing is counted.
            edit().putInt(Keys.DAY_OF_MONTH_KEY, dayOfMonth).putInt(Keys.SHOW_COUNT_ONE_DAY_KEY, ++showCountOneDay).apply();
        }
    }

    public boolean shouldShow() {
        // Checks imagePaths, not imageUrls, and does not check that the files exist on disk.
        return !imagePaths.isEmpty() && isImageSizeValid() && !isExpired() && isStarted() && !isLimitReached();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > endTime;
    }

    public boolean isStarted() {
        return System.currentTimeMillis() >= startTime;
    }

    public boolean isLimitReached() {
        if (maxShowCountOneDay != 0) {
            int currentDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Only the day of month is compared. For example, a stored 14 and a current day of 15
            // reset the count to 0. The first call after a fresh install sees the default of -1
            // and resets.
            if (dayOfMonth != currentDayOfMonth) {
                dayOfMonth = currentDayOfMonth;
                showCountOneDay = 0;
                edit().putInt(Keys.DAY_OF_MONTH_KEY, dayOfMonth).putInt(Keys.SHOW_COUNT_ONE_DAY_KEY, showCountOneDay).apply();
            }
            // With a maximum of 3, counts 0, 1 and 2 allow showing, and a count of 3 reaches the
            // limit.
            return showCountOneDay >= maxShowCountOneDay;
        }
        return false;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private static class Keys {
        private static final String MAX_SHOW_COUNT_ONE_DAY_KEY = "maxShowCountOneDay";
        private static final String SHOW_COUNT_ONE_DAY_KEY = "showCountOneDay";
        private static final String DAY_OF_MONTH_KEY = "dayOfMonth";
        private static final String START_TIME_KEY = "startTime";
        private static final String END_TIME_KEY = "endTime";
        private static final String IMAGE_URL_KEY = "imageUrl";
        private static final String IMAGE_WIDTH_KEY = "imageWidth";
        private static final String IMAGE_HEIGHT_KEY = "imageHeight";
    }
}
