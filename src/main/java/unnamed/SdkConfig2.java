package unnamed;

/**
 * Device and app information an SDK provider gives the app, registered in the ServiceLocator and
 * read through {@link DeviceInfoFacade}.
 */
public abstract class SdkConfig2 extends BaseProvider {

    public SdkConfig2() {
        super(null);
    }

    public abstract String getFirstInfo();

    public abstract String getSecondInfo();

    public abstract String getThirdInfo();

    public abstract long getTimestamp();

    public abstract String getFourthInfo();

    public abstract boolean isFlagSet();

    public abstract boolean isOtherFlagSet();
}
