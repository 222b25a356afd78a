package unnamed;

/**
 * The app's answers to DeviceInfoFacade: its app id ("yddk", the referrer the application sets),
 * its distribution channel, the JiGuang app key (none: the JiGuang SDK is not in this build), the
 * launch time, the channel of the package metadata. This build hides neither the secondary login
 * ways (isFlagSet) nor the guest account on login (isOtherFlagSet).
 */
public class YdkSdkConfig extends SdkConfig2 {

    @Override
    public String getFirstInfo() {
        return CommonBusinessModule.getInstance().getReferrer();
    }

    @Override
    public String getSecondInfo() {
        return ChannelUtils.getChannel();
    }

    @Override
    public String getThirdInfo() {
        return "";
    }

    @Override
    public long getTimestamp() {
        return CommonBusinessModule.getInstance().getLaunchTime();
    }

    @Override
    public String getFourthInfo() {
        return ChannelUtils.getMetaChannel();
    }

    @Override
    public boolean isFlagSet() {
        return false;
    }

    @Override
    public boolean isOtherFlagSet() {
        return false;
    }

    @Override
    public void clear() {
    }
}
