/*
 * Keeps one process-wide push channel, chosen from the device ROM and the installed plugins, and
 * forwards register, unregister, stop, token, alias and tag calls to it. The private constructor
 * picks the channel, so the first getInstance call decides it unless a later call replaces it.
 * Every assignment of channel also sets channelName, so the name matches the current channel.
 */
package unnamed;

import android.os.Build;

import com.qihoo360.replugin.RePlugin;

public class PushChannelManager {

    private String channelName;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile PushChannelManager instance=null;

    private PushChannel channel;

    public static PushChannelManager getInstance() {
        if (instance == null) {
            synchronized (PushChannelManager.class) {                          //添加锁
                if (instance == null) {                            //在检查一遍,防止在同步的时候进入
                    instance = new PushChannelManager();
                }
            }
        }
        return instance;
    }

    private PushChannelManager() {
        initChannel();
    }

    public String getChannelName() {
        return channelName;
    }

    public void register() {
        if (channel == null) {
            initChannel();
        }
        channel.register();
    }

    private void initChannel(){
        // The branches are tried in order and the first match wins. The third branch also needs
        // Android 7.1 (N_MR1) or newer, an enabled A/B test flag and an installed plugin. A device
        // that matches none of them gets the default channel.
        if (RomUtils.isHuawei() && RePlugin.isPluginInstalled("huaweiplug")) {
            channel = new HuaweiPushChannel();
            channelName = "huaweiPush";
        } else if (RomUtils.isOppo()) {
            channel = new OppoPushChannel();
            channelName = "oppoPush";
        } else if (RomUtils.isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                AbTestManager.getInstance().isEnabled("vivoPush") &&
                RePlugin.isPluginInstalled("vivoplug")) {
            LogUtils.logVerbose("VivoPush", "new VivoPush()");
            channel = new VivoPushChannel();
            channelName = "vivoPush";
        } else {
            channel = new XiaomiPushChannel();
            channelName = "xiaomiPush";
        }
    }

    public void useXiaomiChannel(){
        channel = new XiaomiPushChannel();
        channelName = "xiaomiPush";
    }

    public void unregister() {
        channel.unregister();
    }

    public void stop() {
        channel.stop();
    }

    public String getToken() {
        return channel == null ? "" : channel.getToken();
    }

    public void setAlias(String docId) {
        channel.setAlias(docId);
    }

    public void setTags(String[] keys) {
        channel.setTags(keys);
    }

}
