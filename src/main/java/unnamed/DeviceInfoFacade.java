/*
 * Forwards each static getter to the SdkConfig2 instance that ServiceLocator returns. The instance
 * is looked up anew on every call, so none is held here and each read reflects whatever instance
 * is currently registered.
 */
package unnamed;

public final class DeviceInfoFacade {

    public static String getFirstInfo() {
        return provider().getFirstInfo();
    }

    public static String getSecondInfo() {
        return provider().getSecondInfo();
    }

    public static String getThirdInfo() {
        return provider().getThirdInfo();
    }

    public static long getTimestamp() {
        return provider().getTimestamp();
    }

    public static String getFourthInfo() {
        return provider().getFourthInfo();
    }

    public static boolean isFlagSet() {
        return provider().isFlagSet();
    }

    public static boolean isOtherFlagSet() {
        return provider().isOtherFlagSet();
    }

    private static SdkConfig2 provider() {
        return ServiceLocator.get(SdkConfig2.class);
    }

}
