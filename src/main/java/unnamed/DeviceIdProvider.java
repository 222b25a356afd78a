package unnamed;

/**
 * The provider of the device's ids, registered in ServiceLocator by the common business module.
 */
public abstract class DeviceIdProvider extends BaseProvider {

    public DeviceIdProvider() {
        super(null);
    }

    /**
     * @return the id the server knows this install by (DeviceInfo.getDeviceIdentifier)
     */
    public static String getWid() {
        return DeviceInfo.getDeviceIdentifier();
    }
}
