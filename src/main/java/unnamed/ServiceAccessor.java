/*
 * Returns the IP address from the IpAddressProvider registered with ServiceLocator.
 */
package unnamed;

public final class ServiceAccessor {
    public static String getAccountId() {
        return ServiceLocator.get(IpAddressProvider.class).getIpAddress();
    }
}
