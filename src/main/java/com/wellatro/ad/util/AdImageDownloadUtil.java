/*
 * Maps ad images to files under the cache root and downloads the missing ones. Each AdImageType
 * selects a folder, and types flagged saveAsChannel get a per-channel suffix on it.
 * loadBackgroundImage and cacheHybridImages first check that the local file exists and decodes,
 * and download only when it doesn't. Results land on the card with an EventBus update, or in
 * localPathCache and AdImageCache keyed by image URL. cacheCardImages saves the card, purges
 * expired entries, then caches its hybrid images.
 */
package com.wellatro.ad.util;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdImageCache;
import unnamed.AdCardUpdateEvent;
import unnamed.BackgroundExecutor;
import unnamed.CachePathUtil;
import unnamed.ImageDownloader;

@NBSInstrumented
public final class AdImageDownloadUtil {

    /**
     * One folder under the cache root shared by all hybrid images, whatever their type or channel.
     */
    private static String hybridAdDir = "hybrid_ad";

    /**
     * Image URL to local file path, filled as hybrid images are found or downloaded; a plain
     * HashMap, also written from download callbacks.
     */
    public static Map<String, String> localPathCache = new HashMap<>();

    public enum AdImageType {
        SplashScreenAdImage(false),
        BlossomAdImage(false),
        FloatingAdImage(false),
        BuoyAdImage(false),
        WindowScrollAdImage(true),
        NewsListAdImage(true),
        NewsContentAdImage(true);
        /**
         * When true the folder name gets "_" plus the channel id, so each channel's images are
         * stored and deleted separately.
         */
        final boolean saveAsChannel;

        AdImageType(boolean saveAsChannel) {
            this.saveAsChannel = saveAsChannel;
        }
    }

    private static String getTypeFolderName(AdImageType adImageType) {
        String fileDir = "";
        // WindowScrollAdImage has no case, so it keeps the empty name and its folder is just the
        // channel suffix, e.g. "_12" directly under the cache root.
        switch (adImageType) {
            case SplashScreenAdImage:
                fileDir = "splash";
                break;
            case BlossomAdImage:
                fileDir = "blossom";
                break;
            case FloatingAdImage:
                fileDir = "floating_ad";
                break;
            case BuoyAdImage:
                fileDir = "icon_ad";
                break;
            case NewsListAdImage:
                fileDir = "news_list_ad";
                break;
            case NewsContentAdImage:
                fileDir = "news_content_ad";
                break;
        }

        return fileDir;
    }

    private static String buildTypeDirectory(AdImageType adImageType, String channelId) {
        // An empty or null channel id gives "_null"; e.g. NewsListAdImage with channel "12" yields
        // root/news_list_ad_12, while SplashScreenAdImage ignores the channel and yields
        // root/splash.
        String channelName = adImageType.saveAsChannel ?
                (TextUtils.isEmpty(channelId) ? "_null" : "_" + channelId)
                : "";
        return CachePathUtil.getCacheRoot() +
                File.separator + getTypeFolderName(adImageType) + channelName;
    }


    public static String buildImagePath(AdImageType adImageType, String imageUrl, String channelId) {

        // The file name is derived from the image URL, so the same URL in the same type and
        // channel maps to the same file, which lets the validity check find an earlier download.
        String fileName = CachePathUtil.buildFileName(imageUrl, 0, null);
        return buildTypeDirectory(adImageType, channelId) + File.separator + fileName;
    }

    private static String getHybridDirectory() {
        return CachePathUtil.getCacheRoot() + File.separator + hybridAdDir;
    }

    public static String getHybridImagePath(String imageUrl) {

        String fileName = CachePathUtil.buildFileName(imageUrl, 0, null);
        return getHybridDirectory() + File.separator + fileName;
    }

    /**
     * Removes the whole type-and-channel folder on a background thread, so this returns before the
     * files are gone.
     */
    public static void deleteCachedImage(final AdImageType type, final String channelId) {

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String typeDir = buildTypeDirectory(type, channelId);
                CachePathUtil.deleteFile(new File(typeDir));
            }
        });
    }


    public static void loadBackgroundImage(final AdvertisementCard card, final String channelId) {

        final String imageUrl = card.getImageUrl();
        final String localPath = buildImagePath(AdImageType.NewsListAdImage, imageUrl, channelId);

        // A file that exists and decodes counts as cached; otherwise the image is downloaded to
        // this same path.
        if (isImageValid(localPath)) {
            card.backgroundImagePath = localPath;
        } else {

            ImageDownloader.getInstance().download(imageUrl, localPath, new ImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String key, String value) {
                    // Checks the downloaded file again before use; the posted event carries the
                    // card with its new background path. Failures leave backgroundImagePath unset.
                    if (isImageValid(value)) {
                        card.backgroundImagePath = value;
                        EventBus.getDefault().post(new AdCardUpdateEvent(card));
                    }
                }

                @Override
                public void onFailure(String key) {

                }
            });
        }
    }


    private static void cacheHybridImages(final AdvertisementCard card) {

        if (card == null || TextUtils.isEmpty(card.getHybridContentString())) {
            return;
        }

        // Parses the card's hybrid content string so mHybridContent and its image URL list are
        // filled before the loop.
        AdvertisementCard.parseHybridContent(card, null);

        for (final String imageUrl : card.mHybridContent.h5_image_url) {
            final String localPath = getHybridImagePath(imageUrl);

            // Nothing is downloaded or registered for an expired card, whether or not its file
            // already exists.
            if (!isImageValid(localPath) && card.isNotExpired()) {
                ImageDownloader.getInstance().download(imageUrl, localPath, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String key, String value) {
                        if (isImageValid(value)) {
                            localPathCache.put(key, value);

                            // The card's expiry time is stored with the entry so clearExpired can
                            // drop it later.
                            AdImageCache.saveImage(card.getExpireTime(), key, value);
                        }
                    }

                    @Override
                    public void onFailure(String key) {

                    }
                });
            } else if (card.isNotExpired()) {
                // File already valid: register it again under this card's expiry time and in the
                // in-memory map.
                AdImageCache.saveImage(card.getExpireTime(), imageUrl, localPath);

                localPathCache.put(imageUrl, localPath);
            }
        }
    }


    public static void cacheCardImages(AdvertisementCard card) {

        // Saving and purging run first; the hybrid downloads started afterwards complete
        // asynchronously.
        AdImageCache.saveCard(card);

        AdImageCache.clearExpired();

        // DownLoad hybridImages
        cacheHybridImages(card);
    }


    public static boolean isImageValid(String path) {
        // Decoding the full bitmap rejects files that exist but are truncated or not images, at
        // the cost of loading the whole image into memory.
        return fileExists(path) && NBSBitmapFactoryInstrumentation.decodeFile(path) != null;
    }

    public static boolean fileExists(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            try {
                // A SecurityException is swallowed and counted as missing; null or empty paths
                // also give false.
                return file.exists();
            } catch (SecurityException e) {

            }
        }
        return false;
    }

}
