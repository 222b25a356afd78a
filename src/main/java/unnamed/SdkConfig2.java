package unnamed;

/**
 * Device and app information an SDK provider gives the app, registered in the ServiceLocator and
 * read through {@link DeviceInfoFacade}.
 */
public interface SdkConfig2 {
    String getFirstInfo();

    String getSecondInfo();

    String getThirdInfo();

    long getTimestamp();

    String getFourthInfo();

    boolean isFlagSet();

    boolean isOtherFlagSet();
}
