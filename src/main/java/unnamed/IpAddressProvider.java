/*
 * Abstract source of the current IP address as a string; passes null to BaseProvider.
 */
package unnamed;

public abstract class IpAddressProvider extends BaseProvider {

    public IpAddressProvider() {
        super(null);
    }

    public abstract String getIpAddress();
}
