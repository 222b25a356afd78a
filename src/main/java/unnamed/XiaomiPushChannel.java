package unnamed;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The Xiaomi push channel, through Xiaomi's push SDK: registering the device with its service,
 * and the registration id it gave as the token. Alias and tags are not set through it.
 */
public class XiaomiPushChannel implements PushChannel {

    @Override
    public void register() {
        MiPushClient.registerPush(AppContext.getContext());
    }

    @Override
    public void unregister() {
        MiPushClient.unregisterPush(AppContext.getContext());
    }

    @Override
    public void stop() {
    }

    @Override
    public String getToken() {
        String id = MiPushClient.getRegId(AppContext.getContext());
        return id == null ? "" : id;
    }

    @Override
    public void setAlias(String alias) {
    }

    @Override
    public void setTags(String[] tags) {
    }
}
