package unnamed;

/**
 * Loads the user's channel list again (after the account changed).
 */
public final class ChannelListLoader {

    private ChannelListLoader() {
    }

    public static void reload() {
        ChannelManager.getInstance().refresh(true);
    }
}
