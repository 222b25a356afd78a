package unnamed;

/**
 * What the reports say about the app, the device, the user and the network; the app supplies it
 * when it initialises the report helpers.
 */
public interface AppInfoProvider {

    String getUserId();

    String getDeviceId();

    String getBucketId();

    String getMacId();

    String getUdid();

    String getAndroidId();

    String getAndroidAdvertisingId();

    String getUniqueDeviceIdentifier();

    String getOpenAnonymousDeviceIdentifier();

    String getVenderAnonymousDeviceIdentifier();

    String getApplicationAnonymousDeviceIdentifier();

    String getAppId();

    String getDistributionChannel();

    String getApkMetaChannel();

    String getBundleVersion();

    int getBuildNumber();

    int getPlatform();

    String getOperatingSystem();

    String getBrand();

    String getDeviceName();

    String getMarket();

    int getScreenWidth();

    int getScreenHeight();

    float getScreenDensity();

    int getProcessorCount();

    /** The server time now, in ms. */
    long getTimestampMs();

    /** The device clock now, in ms. */
    long getLocalRequestTimeMs();

    int getNetType();

    String getNetName();

    String getCarrierName();

    String getSenderIp();
}
