package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Where images are cached on disk: in CachePathUtil's image directory, one file per URL, type
 * and size.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static File getCacheDir() {
        return new File(CachePathUtil.getImageDir());
    }

    /** The file the request's image is cached in, or "" when the request names no URL. */
    public static String getCachedPath(ImageRequest request) {
        return getCachedPath(request.url, request.type, request.size);
    }

    /** True when the image of that URL, type and size is in the cache. */
    public static boolean isCached(String url, int type, String size) {
        String path = getCachedPath(url, type, size);
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String getCachedPath(String url, int type, String size) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return CachePathUtil.getCachePath(url, type, "_" + type + (TextUtils.isEmpty(size) ? "" : "_" + size));
    }
}
