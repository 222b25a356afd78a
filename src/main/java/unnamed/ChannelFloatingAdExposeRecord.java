/*
 * Holds one floating-ad exposure: which ad was shown, in which channel, under which day key, and
 * at what time.
 */
package unnamed;

/**
 * When a floating ad was last shown in a channel, and on which day.
 */
public class ChannelFloatingAdExposeRecord {
    /**
     * A boxed Long, so the ad id can stay null while unset, whereas exposeTime starts at 0.
     */
    private Long adId;
    private String channelId;
    private String dayKey;
    private long exposeTime;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
