package unnamed;

/**
 * The access key is CommonBusinessModule.appId and the secret key is channelId.
 */
public class AccountInfoProvider implements AppKeyProvider {
    @Override
    public String getAccessKey() {
        return CommonBusinessModule.getInstance().appId;
    }

    @Override
    public String getSecretKey() {
        return CommonBusinessModule.getInstance().channelId;
    }
}
