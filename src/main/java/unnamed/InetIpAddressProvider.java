/*
 * Finds the device's IPv4 address by walking every network interface and each of its addresses in
 * enumeration order, returning the first that is not loopback and parses as IPv4; IPv6 and
 * loopback addresses are skipped.
 */
package unnamed;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 从{@link InetAddress}中获取当前IP地址
 */
public class InetIpAddressProvider extends IpAddressProvider {

    public static final String TAG = InetIpAddressProvider.class.getSimpleName();

    @Override
    public String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration is logged and the method returns an empty string,
            // the same result as when no address qualifies.
            LogUtils.logThrowable(e);
        }

        return "";
    }

    @Override
    public void clear() {

    }
}
