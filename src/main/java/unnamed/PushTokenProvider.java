/*
 * Abstract source of a push token per push type; passes "push_info" to BaseProvider.
 */
package unnamed;

public abstract class PushTokenProvider extends BaseProvider {

    public PushTokenProvider() {
        super("push_info");
    }

    public abstract String getPushToken(String pushType);
}
