package unnamed;

/**
 * The downloaded file of an app ad: the ad, where it was downloaded from and where it lies.
 */
public class AdDownloadFile {
    private Long aid;
    private String url;
    private String localPath;

    public Long getAid() {
        return aid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
