/*
 * Plain model for one floating-ad exposure: the ad, the page it was shown on, a day key string and
 * the exposure time.
 */
package unnamed;

/**
 * 浮层广告曝光记录表Model
 */
public class FloatingAdExposeRecord {
    /**
     * The ids are boxed Long values and may be null. exposeTime is a primitive, so the empty
     * constructor leaves it 0.
     */
    private Long adId;
    private Long pageId;
    private String dayKey;
    private long exposeTime;

    public FloatingAdExposeRecord() {
    }

    public FloatingAdExposeRecord(Long adId, Long pageId, String dayKey, long exposeTime) {
        this.adId = adId;
        this.pageId = pageId;
        this.dayKey = dayKey;
        this.exposeTime = exposeTime;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public String getDayKey() {
        return dayKey;
    }

    public void setDayKey(String dayKey) {
        this.dayKey = dayKey;
    }

    public long getExposeTime() {
        return exposeTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}
