/*
 * Plain model for one image configuration: a config id, the image URL, the local file path and an
 * update time.
 */
package unnamed;

/**
 * 下拉刷新图片相关
 */
public class PTRImageConfig {
    private Long configId;
    private String imageUrl;
    private String localPath;
    private long updateTime;

    /**
     * The empty constructor leaves the object fields null and updateTime at 0; setters fill them
     * afterwards.
     */
    public PTRImageConfig() {
        //空实现
    }

    /**
     * The full constructor takes values in field order: id, URL, local path, update time.
     */
    public PTRImageConfig(Long configId, String imageUrl, String localPath, long updateTime) {
        this.configId = configId;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
        this.updateTime = updateTime;
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
