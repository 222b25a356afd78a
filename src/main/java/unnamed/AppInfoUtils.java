/*
 * Reports installed non-system apps and running tasks using the package and activity managers,
 * behind a static enabled switch that starts false. While the switch is off, getAppLabel,
 * getDeviceInfo and getAppLabels return ""; isPackageInstalled and getRunningPackages ignore the
 * switch. getDeviceInfo and getAppLabels share the cached appLabels string: a getDeviceInfo call
 * that reaches the label step fills it, and getAppLabels rescans only when it is empty. Every list
 * is a comma-joined string.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public final class AppInfoUtils
{
	private static boolean enabled = false;
	/**
	 * Comma-joined labels of non-system apps, with no trailing comma; written by both
	 * getDeviceInfo and getAppLabels.
	 */
	private static String appLabels;
	
	public static void setEnabled(boolean isEnabled)
	{
		enabled = isEnabled;
	}
	
	public static boolean isPackageInstalled(String packageName)
	{
		boolean installed = false;
		if (!TextUtils.isEmpty(packageName))
		{
			PackageManager packageManager = AppContext.getContext().getPackageManager();
			try
			{
				// The returned info is discarded: a successful lookup marks the package as
				// installed, and NameNotFoundException leaves installed false.
				packageManager.getApplicationInfo(packageName, 128);
				installed = true;
			}
			catch (PackageManager.NameNotFoundException ignored) {}
		}
		return installed;
	}
	
	// Label of a non-system app with the given package, or null if none is installed.
	public static String getAppLabel(String packageName)
	{
		String label;
		// A disabled switch gives "" but an empty package name gives null, so callers can tell the
		// two cases apart.
		if (!enabled)
		{
			label = "";
		}
		else
		{
			if (!TextUtils.isEmpty(packageName))
			{
				PackageManager packageManager = AppContext.getContext().getPackageManager();
				Iterator<ApplicationInfo> iterator = packageManager.getInstalledApplications(128).iterator();
				ApplicationInfo applicationInfo;
				do
				{
					if (!iterator.hasNext()) {
						return null;
					}
					applicationInfo = iterator.next();
				} while (((applicationInfo.flags & 0x1) != 0) || (!packageName.equals(applicationInfo.packageName)));
				return applicationInfo.loadLabel(packageManager).toString();
			}
			label = null;
		}
		return label;
	}
	
	public static String getDeviceInfo()
	{
		String result = "";
		if (!enabled) {
			return result;
		}
		try
		{
			PackageManager packageManager = AppContext.getContext().getPackageManager();
			List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
			StringBuilder infoBuilder = new StringBuilder();
			StringBuilder labelBuilder = new StringBuilder();
			// A null or empty list leaves appLabels unchanged and yields "".
			if ((installedApplications != null) && (!installedApplications.isEmpty()))
			{
				Iterator<ApplicationInfo> iterator = installedApplications.iterator();
				while (iterator.hasNext())
				{
					ApplicationInfo applicationInfo = iterator.next();
					if ((applicationInfo.flags & 0x1) == 0)
					{
						infoBuilder.append(applicationInfo.packageName).append(',');
						labelBuilder.append(applicationInfo.loadLabel(packageManager)).append(',');
					}
				}
				// Drops the trailing comma, so "A,B," gives "A,B". lastComma is 0 only when the
				// builder is ",", which gives "".
				int lastComma = labelBuilder.lastIndexOf(",");
				if (lastComma > 0) {
					appLabels = labelBuilder.substring(0, lastComma);
				} else {
					appLabels = "";
				}
				// Four name=value pairs follow the package list, giving
				// "p1,p2,lbs=...,device_name=...,os=...,distribution_channel=...," with its
				// trailing comma kept.
				appendParam(infoBuilder, "lbs", LocationUtils.getEncodedLocation());
				appendParam(infoBuilder, "device_name", Build.MODEL);
				appendParam(infoBuilder, "os", Build.VERSION.RELEASE);
				appendParam(infoBuilder, "distribution_channel", DeviceInfoFacade.getSecondInfo());
				result = infoBuilder.toString();
			}
			else
			{
				result = "";
			}
		}
		catch (Exception ignored) {}
		// Any exception returns "", because result is assigned only after every step has run.
		return result;
	}
	
	public static String getAppLabels()
	{
		String result;
		if (!enabled)
		{
			result = "";
		}
		else
		{
			// A device with no non-system apps caches "" and therefore rescans on every call.
			if (TextUtils.isEmpty(appLabels))
			{
				PackageManager packageManager = AppContext.getContext().getPackageManager();
				List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
				StringBuilder labelBuilder = new StringBuilder();
				Iterator<ApplicationInfo> iterator = installedApplications.iterator();
				while (iterator.hasNext())
				{
					ApplicationInfo applicationInfo = iterator.next();
					if ((applicationInfo.flags & 0x1) == 0) {
						labelBuilder.append(applicationInfo.loadLabel(packageManager)).append(',');
					}
				}
				int lastComma = labelBuilder.lastIndexOf(",");
				if (lastComma > 0) {
					appLabels = labelBuilder.substring(0, lastComma);
				} else {
					appLabels = "";
				}
			}
			result = appLabels;
		}
		return result;
	}
	
	private static void appendParam(StringBuilder builder, String name, String value)
	{
		String text = value;
		if (value == null) {
			text = "";
		}
		// A null value gives "name=,".
		builder.append(name).append('=').append(text).append(',');
	}
	
	public static String getRunningPackages()
	{
		String result = "";
		try
		{
			// Any exception, including a failed cast or lookup, yields "".
			ActivityManager activityManager = (ActivityManager)AppContext2.getContext().getSystemService(Context.ACTIVITY_SERVICE);
			if (activityManager == null)
			{
				result = "";
			}
			else
			{
				// Each task adds its top activity's package and a comma, so duplicates and the
				// trailing comma are kept.
				List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
				StringBuilder builder = new StringBuilder();
				for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
					builder.append(taskInfo.topActivity.getPackageName()).append(',');
				}
				result = builder.toString();
			}
		}
		catch (Exception ignored) {}
		return result;
	}
}
