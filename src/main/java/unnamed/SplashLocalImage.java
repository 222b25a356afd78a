/*
 * Plain model linking an ad id to its image URL, the local file path of the cached copy and the
 * time it was cached.
 */
package unnamed;

/**
 * 开屏广告本地缓存
 */
public class SplashLocalImage {
    private Long adId;
    private String imageUrl;
    private String localPath;
    private long cacheTime;

    public SplashLocalImage() {
    }

    /**
     * This constructor takes the URL before the local path, while HybridAdLocalImage's constructor
     * takes the local path first.
     */
    public SplashLocalImage(Long adId, String imageUrl, String localPath, long cacheTime) {
        this.adId = adId;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
        this.cacheTime = cacheTime;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
