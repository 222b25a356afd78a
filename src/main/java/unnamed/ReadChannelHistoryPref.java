/*
 * Stores per-channel state that decides when the read-history refresh tip appears. Each value is
 * kept in one named preference store under the channel id plus a suffix. Refreshes raise a
 * counter, closing the tip moves its expiry time forward, and a content click turns the tip off.
 * shouldShowTip combines these values with a global switch and the channel's backFlag. When a
 * channel's backFlag is 0, isReadHistoryChannel clears all of that channel's stored state.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import java.util.Calendar;

public class ReadChannelHistoryPref extends NamedPrefs {

    private static volatile ReadChannelHistoryPref instance;

    private ReadChannelHistoryPref() {
        super("read_channel_history_pref");
    }

    /**
     * Double-checked locking. The volatile field lets other threads see only a fully constructed
     * instance.
     */
    public static ReadChannelHistoryPref getInstance() {
        if (instance == null) {
            synchronized (ReadChannelHistoryPref.class) {
                if (instance == null) {
                    instance = new ReadChannelHistoryPref();
                }
            }
        }

        return instance;
    }

    /**
     * 阅读历史频道刷新时，刷新次数+1
     */
    public void incrementRefreshSize(String channelId) {
        int refreshSize = getRefreshSize(channelId);
        // For example a stored 2 becomes 3, which meets shouldShowTip's threshold of at least 3
        // refreshes.
        putInt(channelId + "_RefreshSize", refreshSize + 1);
    }

    /**
     * 重置阅读历史频道刷新次数为0
     */
    public void resetRefreshSize(String channelId) {
        putInt(channelId + "_RefreshSize", 0);
    }

    public int getRefreshSize(String channelId) {
        return getInt(channelId + "_RefreshSize", 0);
    }

    /**
     * 记录阅读历史频道tip的关闭，每次关闭时+1；第3次关闭时7天不显示，并将关闭次数置零。
     */
    public void recordClose(String channelId) {
        int closeSize = getCloseSize(channelId);
        // A stored count of 2 means this is the third close. Counts go 0 to 1, then 1 to 2, and on
        // the third close the expiry is set by hideForDays and the count returns to 0.
        if (closeSize == 2) {
            // 关闭7天不显示
            hideForDays(channelId, 7);
            // 置零
            setCloseSize(channelId, 0);
        }else {
            setCloseSize(channelId, getCloseSize(channelId) + 1);
            // The first two closes hide the tip until nextShowTime; the third keeps hideForDays's.
            putLong(channelId + "_ExpiredTime",  nextShowTime());
        }
    }

    /**
     * 下次展示时间定在8小时后
     */
    private long nextShowTime() {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        long time = 0;
        // The sum exceeds 24 only from hour 17 on (17 plus 8 is 25), and then the next-day time is
        // used. Otherwise the hour is moved forward and minutes and seconds are kept, so 10:25
        // gives 18:25. At hour 16 the sum is exactly 24, which the lenient Calendar rolls over to
        // 00 of the next day.
        if (currentHour + 8 > 24) {
            time = TimeUtils.getNextDayTime();
        } else {
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.set(Calendar.HOUR_OF_DAY, currentHour + 8);
            time = targetCalendar.getTimeInMillis();
        }
        return time;
    }

    /**
     * 获取阅读历史频道tip隐藏过期时间
     */
    public long getExpiredTime(String channelId) {
        // The default of 0 lies in the past, so a channel that was never closed is not held back
        // by time.
        return getLong(channelId + "_ExpiredTime", 0L);
    }

    private void setCloseSize(String channelId, int closeSize) {
        putInt(channelId + "_close_size", closeSize);
    }

    private int getCloseSize(String channelId) {
        return getInt(channelId + "_close_size", 0);
    }

    /**
     * 记录阅读历史频道tip不展示的天数
     */
    public void hideForDays(String channelId, int days) {
        // The expiry comes from TimeUtils.getNextDayTime. The day count is stored under its own
        // key and is read only by getNotShowDays.
        putLong(channelId + "_ExpiredTime", TimeUtils.getNextDayTime());
        putInt(channelId + "_not_show_days", days);
    }

    public int getNotShowDays(String channelId) {
        return getInt(channelId + "_not_show_days", 0);
    }

    /**
     * 记录用户是否点击阅读历史频道内容。点击后，不再显示
     */
    public void setClickContent(String channelId, boolean clickContent) {
        putBoolean(channelId + "_click_content", clickContent);
    }

    /**
     * 用户是否点击阅读历史频道内容
     */
    public boolean isClickContent(String channelId) {
        return getBoolean(channelId + "_click_content", false);
    }

    /**
     * 记录阅读历史频道tip的展示时间
     */
    public void recordShowTime(String channelId) {
        // Nothing in this class reads this value except getShowExpiredTime.
        putLong(channelId + "_ShowExpiredTime", TimeUtils.getNextDayTime());
    }

    /**
     * 获取阅读历史频道tip的展示过期时间
     */
    public long getShowExpiredTime(String channelId) {
        return getLong(channelId + "_ShowExpiredTime", 0L);
    }

    /**
     * 查看对应的频道是否在backFlag=1的频道里
     */
    public boolean isReadHistoryChannel(String channelId) {
        boolean result = false;

        Channel channel = ChannelManager.getInstance().getChannel(channelId);
        // An unknown channel returns false and leaves its state untouched. backFlag 0 also clears
        // every stored key for the channel, and any value other than 1 returns false.
        if (channel != null) {
            // 不在 ReadHistoryChannel 中。重置状态
            if (channel.backFlag == 0) {
                resetState(channelId);
            }
            result = channel.backFlag == 1;
        }
        return result;
    }

    public boolean shouldShowTip(String channelId) {
        // Every condition must hold: the global switch is on, the channel has backFlag 1, the
        // expiry lies in the past, at least 3 refreshes are recorded, and no content click has
        // been recorded.
        return GlobalPrefs.getInstance().isChannelReadHistoryDialog() && isReadHistoryChannel(channelId) && getExpiredTime(channelId) < System.currentTimeMillis()
                && getRefreshSize(channelId) >= 3 && !isClickContent(channelId);
    }

    public void resetState(String channelId) {
        resetRefreshSize(channelId);
        // The expiry is set to the current time, which is already past, so the time check passes
        // again as soon as the other conditions hold.
        putLong(channelId + "_ExpiredTime", System.currentTimeMillis());
        setCloseSize(channelId, 0);
        putInt(channelId + "_not_show_days", 0);
        setClickContent(channelId, false);
    }

}
