/*
 * Lazily created singleton that reports whether a channel is the hot channel, but only while
 * ApiHot2HomepageExperiment reports the new refresh mode. Outside that mode every channel counts
 * as not hot.
 */
package unnamed;

import com.wellatro.news.data.Channel;

/**
 * <p> 用于快热新刷新模式的帮助类
 */
public class HotChannelHelper {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HotChannelHelper instance;

    private HotChannelHelper() {

    }

    public static HotChannelHelper getInstance() {
        if (instance == null) {
            synchronized (HotChannelHelper.class) {
                if (instance == null) {
                    instance = new HotChannelHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前频道是否是热点频道
     */
    public boolean isHotChannel(String channelId) {
        ApiHot2HomepageExperiment experiment =
                ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class);
        if (experiment.isNewRefreshMode()) {
            Channel channel = ChannelCacheManager.getInstance().getChannelByName(channelId);
            return Channel.isHotChannel(channel);
        }
        return false;
    }
}
