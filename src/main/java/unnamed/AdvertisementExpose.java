/*
 * Holds one ad's exposure record as a plain bean: a boxed id that stays null until set, the ad's
 * aid, the number of views it has left and its expiry time. Each value has a getter and a setter,
 * with no checks between them.
 */
package unnamed;

/**
 * How many more times an ad may be shown, and until when it counts.
 */
public class AdvertisementExpose {
    private Long id;
    private long aid;
    private int remainingViewNum;
    private long expireTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
