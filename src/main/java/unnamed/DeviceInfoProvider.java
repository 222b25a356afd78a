package unnamed;

/**
 * The app's device-id provider; the ids themselves come from DeviceInfo.
 */
public class DeviceInfoProvider extends DeviceIdProvider {

    @Override
    public void clear() {
    }
}
