package com.wellatro.news.ui.share2.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;

import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CachePathUtil;

/**
 * What a share sends: the article url with the place it goes to, the image url and picture, and
 * the text of a mail or message.
 */
public class ShareUtil {

    private static final String ARTICLE_URL = "https://www.newsapp.example/article/";
    private static final String IMAGE_HOST = "http://static.cdn.example/c/";
    /** The largest side of a share thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 150;
    /** The cache kind of share images (CachePathUtil). */
    private static final int IMAGE_CACHE = 3;

    /** Why an article url is shared. */
    public enum SHARE_TYPE {
        SELECT_TEXT
    }

    /** Makes the directory that share pictures are cached in. */
    public static void initShareConfig() {
        new File(CachePathUtil.getImageDir()).mkdirs();
    }

    public static String buildArticleUrl(String docId, int titleSn) {
        return ARTICLE_URL + docId + "?title_sn=" + titleSn;
    }

    private static String appendParam(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /** The code of the place a share goes to, as the share urls and reports carry it. */
    public static String getShareChannel(YdSocialMedia media) {
        return media == null ? "" : String.valueOf(media.ordinal());
    }

    /** The url with the place it is shared to ("s=" and the place's code). */
    public static String buildShareUrl(String url, YdSocialMedia media) {
        return appendParam(url, "s=" + getShareChannel(media));
    }

    public static String buildShareUrl(String url, YdSocialMedia media, Object adapter) {
        return buildShareUrl(url, media);
    }

    public static String appendShareTypeParam(String url, SHARE_TYPE type) {
        return appendParam(url, "share_type=" + type.name().toLowerCase());
    }

    /** The full url of an image the server names by its path. */
    public static String normalizeShareUrl(String image) {
        if (TextUtils.isEmpty(image) || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        return IMAGE_HOST + image;
    }

    /** The full url of the image; thumbnail asks for a small version. */
    public static String buildImageUrl(String image, boolean thumbnail) {
        String url = normalizeShareUrl(image);
        return thumbnail ? appendParam(url, "type=thumbnail") : url;
    }

    public static String getShareImageUrl(String url) {
        return normalizeShareUrl(url);
    }

    /** The picture of the image if it is cached (downloaded before the share), else null. */
    public static Bitmap loadShareBitmap(String image, boolean thumbnail) {
        String url = buildImageUrl(image, thumbnail);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = CachePathUtil.getLocalPath(url, IMAGE_CACHE, null);
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    /** The cached picture scaled down to a thumbnail, or null. */
    public static Bitmap loadShareThumbnail(String image, boolean thumbnail) {
        Bitmap bitmap = loadShareBitmap(image, thumbnail);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, THUMBNAIL_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** Writes the picture to the image cache; returns its path, or null when it cannot. */
    public static String saveBitmapToCache(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(CachePathUtil.getImageDir(), "share_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The HTML of a mail: the title, the date and source when given, the text and the link. */
    public static String buildShareHtml(String content, String title, String date, String source, String url) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append("<h3>").append(TextUtils.htmlEncode(title)).append("</h3>");
        }
        String meta = (TextUtils.isEmpty(date) ? "" : date) + (TextUtils.isEmpty(source) ? "" : " " + source);
        if (!TextUtils.isEmpty(meta.trim())) {
            sb.append("<p>").append(TextUtils.htmlEncode(meta.trim())).append("</p>");
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append("<p>").append(TextUtils.htmlEncode(content)).append("</p>");
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append("<p><a href=\"").append(url).append("\">").append(TextUtils.htmlEncode(url)).append("</a></p>");
        }
        return sb.toString();
    }

    public static CharSequence buildShareSpanned(String content, String title, String date, String source, String url) {
        return Html.fromHtml(buildShareHtml(content, title, date, source, url));
    }
}
