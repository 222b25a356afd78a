/*
 * Plain model linking an ad id to its image URL, the local file path where the image is cached,
 * and the time it was cached.
 */
package unnamed;

/**
 * 图文广告本地缓存
 */
public class HybridAdLocalImage {
    /**
     * adId is a nullable Long; cacheTime is 0 when the empty constructor is used.
     */
    private Long adId;
    private String localPath;
    private String url;
    private long cacheTime;

    public HybridAdLocalImage() {
    }

    public HybridAdLocalImage(Long adId, String localPath, String url, long cacheTime) {
        this.adId = adId;
        this.localPath = localPath;
        this.url = url;
        this.cacheTime = cacheTime;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
