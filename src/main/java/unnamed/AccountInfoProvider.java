package unnamed;

/**
 * The access key is ChannelConfig.appId and the secret key is channelId.
 */
public class AccountInfoProvider implements AppKeyProvider {
    @Override
    public String getAccessKey() {
        return ChannelConfig.getInstance().appId;
    }

    @Override
    public String getSecretKey() {
        return ChannelConfig.getInstance().channelId;
    }
}
