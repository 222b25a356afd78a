/*
 * Works out the app's distribution channel and related flags, caching each result in static fields
 * and in KeyValueStore. getChannel tries the stored value first, then marker files in two preload
 * directories, then brand-specific checks, and then the name of a META-INF/channel entry in the
 * installed APK, with fixed fallbacks. getMetaChannel reads only the stored value or the APK
 * entry, and getBottomTabType, getGenActions and isKuaishouChannel parse that value. initContext
 * must run before any APK read, because readApkChannel returns null while appContext is unset.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils
{
	private static String versionTag;
	/**
	 * isPreloadChannel compares against these without regard to case. The list includes the values
	 * that getChannel assigns from marker files and brand checks.
	 */
	private static String[] preloadChannels = { "www.oppo.com", "oppo_preload", "mi.preload", "samsung_preload" };
	private static String metaChannel;
	/**
	 * Set only by initContext. While it is null, readApkChannel returns null and the reflection in
	 * getMiuiChannel fails.
	 */
	private static Context appContext;
	private static String channel;
	private static String extraInfo;
	/**
	 * Once it is non-empty it is never parsed again, and every caller gets this same map instance.
	 */
	private static final Map<String, String> genActionMap = new HashMap();
	
	public static void setExtraInfo(String info)
	{
		extraInfo = info;
	}
	
	public static void initContext()
	{
		appContext = CommonBusinessModule.getInstance().getAppContext();
	}
	
	public static String getExtraInfo()
	{
		return extraInfo;
	}
	
	public static String getChannel()
	{
		String result;
		// Any non-null value, even "", stays fixed for the process. Only a null result makes the
		// next call search again.
		if (channel != null)
		{
			result = channel;
		}
		else
		{
			channel = KeyValueStore.getValue("channelName");
			if (TextUtils.isEmpty(channel))
			{
				try
				{
					// The first step that yields a value wins. The two brand branches fall back to
					// the APK entry on their own.
					if (!TextUtils.isEmpty(getPreloadChannelFromDir("data/etc/appchannel/"))) {
						channel = getPreloadChannelFromDir("data/etc/appchannel/");
					} else if (!TextUtils.isEmpty(getPreloadChannelFromDir("system/etc/appchannel/"))) {
						channel = getPreloadChannelFromDir("system/etc/appchannel/");
					} else if (RomUtils.isXiaomi()) {
						channel = getMiuiChannel();
					} else if (RomUtils.isSamsung()) {
						channel = getSystemChannel();
					} else {
						channel = readApkChannel();
					}
					// A chain that reaches readApkChannel with appContext set never ends empty,
					// because that method returns at least "unKnown". These fallbacks therefore
					// apply only when appContext is null.
					if ((TextUtils.isEmpty(channel)) && ("oppo".equalsIgnoreCase(Build.BRAND))) {
						channel = "oppo_preload";
					}
					if ((TextUtils.isEmpty(channel)) && (ApiRequest.getDefaultUrl().startsWith("http://api.example"))) {
						channel = "wellatro";
					}
					// Only a non-empty channel is stored, so a failed lookup is retried in a later
					// process.
					if (!TextUtils.isEmpty(channel)) {
						KeyValueStore.putValue("channelName", channel);
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
			result = channel;
		}
		return result;
	}
	
	public static String getMetaChannel()
	{
		String result;
		// Unlike getChannel, an empty cached value is not final and starts another lookup.
		if (!TextUtils.isEmpty(metaChannel))
		{
			result = metaChannel;
		}
		else
		{
			metaChannel = KeyValueStore.getValue("apkMetaChannel");
			if (TextUtils.isEmpty(metaChannel))
			{
				try
				{
					metaChannel = readApkChannel();
					if (!TextUtils.isEmpty(metaChannel)) {
						KeyValueStore.putValue("apkMetaChannel", metaChannel);
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
			result = metaChannel;
		}
		return result;
	}
	
	private static String getSystemChannel()
	{
		// A marker file in system/etc/ wins. Otherwise the APK entry decides.
		String preloadChannel = getPreloadChannelFromFile("system/etc/");
		return TextUtils.isEmpty(preloadChannel) ? readApkChannel() : preloadChannel;
	}
	
	private static String getMiuiChannel()
	{
		try
		{
			// Calls getMiuiChannelPath by reflection with the package name. If the returned path
			// exists, the channel is "mi.preload"; any failure, such as the class being absent,
			// falls through to the APK entry.
			boolean exists = new File(((String)Class.forName("miui.os.MiuiInit").getMethod("getMiuiChannelPath", new Class[] { String.class }).invoke(null, new Object[] { appContext.getPackageName() }))).exists();
			if (exists) {
				return "mi.preload";
			}
		}
		catch (Exception ignored) {}
		return readApkChannel();
	}
	
	public static boolean isZtChannel()
	{
		String currentChannel = getChannel();
		return (!TextUtils.isEmpty(currentChannel)) && (currentChannel.startsWith("zt_"));
	}
	
	public static String getVersionTag()
	{
		String result;
		if (versionTag != null)
		{
			result = versionTag;
		}
		else
		{
			String info = getExtraInfo();
			if (info == null)
			{
				result = null;
			}
			else
			{
				// the tag is the text between the first '(' and the first ')'
				int start = info.indexOf('(');
				int end = info.indexOf(')');
				// A '(' at index 0 is accepted, so "(3:7)" and "v(3:7)" both give
				// "3:7". A null info is not cached, so a later setExtraInfo still takes effect.
				if ((start >= 0) && (end > 0) && (end > start)) {
					versionTag = info.substring(start + 1, end);
				} else {
					// A missing or misordered pair, such as ")x(" or "v1", caches "0:0"
					// permanently.
					versionTag = "0:0";
				}
				result = versionTag;
			}
		}
		return result;
	}
	
	private static String getPreloadChannelFromDir(String dirPath)
	{
		// The exact marker name, its .json form, or any directory entry starting with the marker
		// prefix all give "oppo_preload".
		String infoPath = dirPath + "ydPreInstalledInfo";
		if (new File(infoPath).exists()) {
			return "oppo_preload";
		}
		String jsonPath = dirPath + "ydPreInstalledInfo.json";
		if (new File(jsonPath).exists()) {
			return "oppo_preload";
		}
		try
		{
			File dir = new File(dirPath);
			if ((dir.exists()) && (dir.isDirectory()))
			{
				// If listFiles returns null, the loop throws inside the try and the method ends
				// with "".
				File[] files = dir.listFiles();
				for (File file : files)
				{
					String fileName = file.getName();
					if ((!TextUtils.isEmpty(fileName)) && (fileName.startsWith("ydPreInstalledInfo"))) {
						return "oppo_preload";
					}
				}
			}
		}
		catch (Exception ignored) {}
		return "";
	}
	
	private static String getPreloadChannelFromFile(String dirPath)
	{
		try
		{
			// Only the presence of the file counts; its content is never read.
			String filePath = dirPath + "wellatro_preload.json";
			if (new File(filePath).exists()) {
				return "samsung_preload";
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return "";
	}
	
	// Reads the channel from the name of a META-INF/channel entry of the installed APK.
	private static String readApkChannel()
	{
		String apkChannel = null;
		if (appContext != null)
		{
			String sourceDir = appContext.getApplicationInfo().sourceDir;
			ZipFile zipFile = null;
			String entryName = "";
			try
			{
				zipFile = new ZipFile(sourceDir);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while (entries.hasMoreElements())
				{
					String name = entries.nextElement().getName();
					// The first entry with this prefix, in archive order, is used.
					if (name.startsWith("META-INF/channel"))
					{
						entryName = name;
						break;
					}
				}
			}
			catch (IOException exception)
			{
				exception.printStackTrace();
				entryName = "";
			}
			finally
			{
				if (zipFile != null)
				{
					try
					{
						zipFile.close();
					}
					catch (IOException closeException)
					{
						closeException.printStackTrace();
					}
				}
			}
			// Everything after the first '_' is the channel: "META-INF/channel_abc_1" splits into
			// three parts and gives "abc_1". A name with no '_', or no matching entry, gives "",
			// which then becomes "unKnown".
			String[] parts = entryName.split("_");
			if (parts.length >= 2) {
				apkChannel = entryName.substring(1 + parts[0].length());
			} else {
				apkChannel = "";
			}
			if (TextUtils.isEmpty(apkChannel)) {
				apkChannel = "unKnown";
			}
			LogWrapper.logError("ReportVersionUtil", "channelName=" + apkChannel);
		}
		return apkChannel;
	}
	
	public static boolean isPreloadChannel()
	{
		String currentChannel = getChannel();
		// A null channel matches nothing, because equalsIgnoreCase(null) is false.
		String[] channels = preloadChannels;
		int count = channels.length;
		boolean found = false;
		for (int j = 0; j < count; j++)
		{
			if (channels[j].equalsIgnoreCase(currentChannel))
			{
				found = true;
				break;
			}
		}
		return found;
	}
	
	public static String getBottomTabType()
	{
		String apkChannel = getMetaChannel();
		String tabType = "";
		if ((!TextUtils.isEmpty(apkChannel)) && (apkChannel.startsWith("wellatro_bottomtab_")))
		{
			// "wellatro_bottomtab_video_12" gives "video". For "wellatro_bottomtab_x" the last '_' is
			// the prefix's own at 16, which is below 17, so the result is "".
			int start = "wellatro_bottomtab_".length();
			int end = apkChannel.lastIndexOf("_");
			if (start <= end) {
				tabType = apkChannel.substring(start, end);
			}
		}
		return tabType;
	}
	
	// Parses "key|value" pairs, separated by "||", from the meta channel.
	public static Map<String, String> getGenActions()
	{
		Map<String, String> actions;
		// If parsing finds no valid pair, the map stays empty and the next call parses again.
		if (!genActionMap.isEmpty())
		{
			actions = genActionMap;
		}
		else
		{
			String apkChannel = getMetaChannel();
			if ((!TextUtils.isEmpty(apkChannel)) && (apkChannel.startsWith("wellatro_genaction_")))
			{
				try
				{
					int start = "wellatro_genaction_".length();
					// The text after the last '_' is dropped, as in getBottomTabType.
					int end = apkChannel.lastIndexOf("_");
					if (start <= end)
					{
						String actionText = apkChannel.substring(start, end);
						if (!TextUtils.isEmpty(actionText)) {
							if (actionText.contains("||"))
							{
								// "wellatro_genaction_a|1||b|2_x" yields {a=1, b=2}. A piece without
								// exactly one '|' is skipped.
								String[] pairs = actionText.split("\\|\\|");
								int count = pairs.length;
								for (int index = 0; index < count; index++)
								{
									String[] pair = pairs[index].split("\\|");
									if (pair.length == 2) {
										genActionMap.put(pair[0], pair[1]);
									}
								}
							}
							else
							{
								// Without "||", the whole text must be exactly one key|value pair,
								// so "a|1" gives {a=1}.
								String[] pair = actionText.split("\\|");
								if (pair.length == 2) {
									genActionMap.put(pair[0], pair[1]);
								}
							}
						}
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
			actions = genActionMap;
		}
		return actions;
	}
	
	public static boolean isKuaishouChannel()
	{
		String apkChannel = getMetaChannel();
		// The marker may appear anywhere in the meta channel, not only as a prefix.
		return (!TextUtils.isEmpty(apkChannel)) && (apkChannel.contains("xxkuaishou"));
	}
}
