package unnamed;

/**
 * One vendor's push service as PushChannelManager drives it: registering the device, the token
 * the service gave it, and the alias and tags pushes can be aimed at.
 */
public interface PushChannel {
    void register();

    void unregister();

    void stop();

    /** The device's token with this service, "" before it has one. */
    String getToken();

    void setAlias(String alias);

    void setTags(String[] tags);
}
