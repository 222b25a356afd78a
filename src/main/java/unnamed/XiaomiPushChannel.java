package unnamed;

/**
 * The Xiaomi push channel. Xiaomi's push SDK is not part of this build, so the service is never
 * reached: registering starts nothing, no token is ever given and alias and tags go nowhere.
 */
public class XiaomiPushChannel implements PushChannel {

    private static final String TAG = "XiaomiPush";

    @Override
    public void register() {
        LogUtils.logDebug(TAG, "push service not available, not registered");
    }

    @Override
    public void unregister() {
    }

    @Override
    public void stop() {
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void setAlias(String alias) {
    }

    @Override
    public void setTags(String[] tags) {
    }
}
