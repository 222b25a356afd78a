package unnamed;

import com.wellatro.localapp.config.PopConfig;
import com.wellatro.localapp.config.PopUiConfig;

import java.util.List;

/**
 * The configuration of the pop-ups that lead to the local app, from the "local_pop_config" of the
 * open-app log answer: how many may show, when closing them stops them, the channel and document
 * pop-ups, and the channels where none shows. Kept in memory for the run.
 */
public final class AppInstallConfig {

    private static final AppInstallConfig instance = new AppInstallConfig();

    private volatile String photoWallUrl;
    private volatile int popMaxNum;
    private volatile int continuousCloseMaxNum;
    private volatile PopConfig channelConfig;
    private volatile PopConfig docConfig;
    private volatile List channelBlackList;
    private volatile boolean enableClose;

    private AppInstallConfig() {
    }

    public static AppInstallConfig getInstance() {
        return instance;
    }

    public void setPhotoWallUrl(String photoWallUrl) {
        this.photoWallUrl = photoWallUrl;
    }

    public void setPopMaxNum(int popMaxNum) {
        this.popMaxNum = popMaxNum;
    }

    public void setContinuousCloseMaxNum(int continuousCloseMaxNum) {
        this.continuousCloseMaxNum = continuousCloseMaxNum;
    }

    public void setChannelConfig(PopConfig channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setDocConfig(PopConfig docConfig) {
        this.docConfig = docConfig;
    }

    public void setChannelBlackList(List channelBlackList) {
        this.channelBlackList = channelBlackList;
    }

    public void setEnableClose(boolean enableClose) {
        this.enableClose = enableClose;
    }

    /**
     * @return whether a config with a channel or a document pop-up has arrived
     */
    public boolean isEnabled() {
        return channelConfig != null || docConfig != null;
    }

    /**
     * @return whether closing the pop-up several times in a row stops it (enable_close)
     */
    public boolean isContinuousCloseLimitEnabled() {
        return enableClose;
    }

    /**
     * @return how many closes in a row stop the pop-up (continuous_close_max_num)
     */
    public int getMaxContinuousCloseCount() {
        return continuousCloseMaxNum;
    }

    public PopConfig getChannelPopConfig() {
        return channelConfig;
    }

    public PopConfig getDocPopConfig() {
        return docConfig;
    }

    /**
     * @return whether the channel (by fromId) is on the list of channels where no pop-up shows
     */
    public boolean isExcludedChannel(String channelFromId) {
        List blackList = channelBlackList;
        return blackList != null && channelFromId != null && blackList.contains(channelFromId);
    }

    /**
     * @return how many local-app pop-ups may show (pop_max_num); 0 before a config arrives
     */
    public int getLocalPopLimit() {
        return popMaxNum;
    }

    /**
     * @return the local app's apk url from the download state of the channel pop-up, else of the
     *     document pop-up; null when neither gives one
     */
    public String getDownloadUrl() {
        for (PopConfig config : new PopConfig[]{channelConfig, docConfig}) {
            PopUiConfig download = config == null ? null : config.getDownloadConfig();
            if (download != null && download.getApkUrl() != null) {
                return download.getApkUrl();
            }
        }
        return null;
    }
}
