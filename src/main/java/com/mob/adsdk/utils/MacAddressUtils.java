/*
 * Reads a device MAC address as a colon-separated string, picking the source by Android version.
 * Below 6.0 it asks WifiManager. On 6.0 it looks for a wlan0 or eth0 network interface and then
 * tries sysfs address files. Above 6.0 it looks for the interface and then falls back to
 * WifiManager. The interface and file readers catch their exceptions and return null.
 */
package com.mob.adsdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * MAC 地址工具
 */
public final class MacAddressUtils {
	/**
	 * 获取mac地址
	 */
	public static String getMacAddress(final Context context) {
		// A null context yields an empty string, but the other paths may return null.
		String macAddress = "";
		if (context == null) {
			return macAddress;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			macAddress = getWifiMacAddress(context);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
			macAddress = getNetworkInterfaceMacAddress();
			// TextUtils.isEmpty treats both null and empty as a miss, so either result moves on to
			// the fallback source.
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = getMacAddressFromFiles();
			}
		} else {
			macAddress = getNetworkInterfaceMacAddress();
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = getWifiMacAddress(context);
			}
		}

		return macAddress;
	}

	/**
	 * 通过WiFiManager获取mac地址
	 */
	private static String getWifiMacAddress(final Context context) {
		WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiMan != null) {
			return wifiMan.getConnectionInfo().getMacAddress();
		}
		return "";
	}

	/**
	 * 通过NetworkInterface获取mac地址
	 */
	private static String getNetworkInterfaceMacAddress() {
		try {
			Enumeration<NetworkInterface> faces = NetworkInterface.getNetworkInterfaces();
			NetworkInterface iface;
			// Stops at the first interface named wlan0 or eth0; if the enumeration runs out first,
			// returns null.
			do {
				if (!faces.hasMoreElements()) {
					return null;
				}

				iface = faces.nextElement();
			} while (!"wlan0".equals(iface.getName()) && !"eth0".equals(iface.getName()));

			byte[] addr = iface.getHardwareAddress();
			if (addr != null && addr.length != 0) {
				StringBuilder buf = new StringBuilder();
				for (int i = 0; i < addr.length; ++i) {
					// Each byte becomes two uppercase hex digits and a colon, so bytes 0A and 1B
					// give "0A:1B:". The trailing colon is then dropped and the text lowercased,
					// giving "0a:1b".
					buf.append(String.format("%02X:", addr[i]));
				}

				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}

				return buf.toString().toLowerCase(Locale.getDefault());
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 通过文件获取mac地址
	 */
	private static String getMacAddressFromFiles() {
		try {
			// Paths are tried in order, and the first file whose first line is non-null wins.
			String[] fileLocations = new String[] {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
			String[] locations = fileLocations;
			int count = fileLocations.length;

			for (int i = 0; i < count; ++i) {
				String pathFile = locations[i];

				try {
					String fileAddress = readFirstLine(pathFile);
					if (fileAddress != null) {
						return fileAddress;
					}
				} catch (Exception ignore) {
				}
			}

			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the first line, or null when the file cannot be opened or is empty; errors while
	 * closing are swallowed.
	 */
	private static String readFirstLine(String filePath) {
		String line = null;
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;

		try {
			fileReader = new FileReader(filePath);
			bufferedReader = new BufferedReader(new FileReader(filePath), 1024);
			line = bufferedReader.readLine();
		} catch (Exception ignore) {
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (Exception ignore) {
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception ignore) {
				}
			}
		}

		return line;
	}
}
