/*
 * Starts the short-video capture flow supplied by the plugin "ugcplug2". Static fields hold the
 * capture activity name, an extras Bundle and the extra info. UgcCaptureBuilder's constructor
 * resets them and two of its setters overwrite them, and launchCapture reads them when it builds
 * the RePlugin intent with recording limits and request metadata. UgcCaptureBuilder.start makes
 * sure the plugin is installed, through PluginInstallManager if needed, and then opens the
 * caller's receiver activity, with a shared timestamp that drops opens less than one second apart.
 * Because the state is static, builders used at the same time share one activity name and one
 * extra info.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.plugin.ugc.BaseUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcCaptureLauncher {
  private static String captureActivityName = "com.wellatro.news.ugcplug.CaptureActivity";
  private static Bundle extras = new Bundle();
  /**
   * Set through the builder's setExtraInfo, read by getExtraInfo, and reset to null by every new
   * builder.
   */
  private static NamedItem extraInfo;

  /**
   * Shared by all callers of isThrottled; it holds the time of the most recent call, whether or
   * not that call was throttled.
   */
  private static volatile long lastLaunchTime = 0L;

  /**
   * Set to true after any install success callback, even when the callback reports not installed;
   * start then skips installing from then on.
   */
  private static boolean pluginPrepared = false;
  /**
   * Set from onError; while true, and while the plugin is neither installed nor prepared, start
   * does nothing.
   */
  private static boolean pluginBusy = false;

  public static NamedItem getExtraInfo() {
    return extraInfo;
  }

  private static boolean isThrottled(long millis) {
    long current = System.currentTimeMillis();
    long duration = current - lastLaunchTime;
    // Updated on every call, so repeated taps 400 ms apart keep pushing the window forward and all
    // but the first are throttled.
    lastLaunchTime = current;
    // Only an elapsed time strictly between 0 and millis throttles; the first call (last time 0),
    // a repeat in the same millisecond, or a clock that moved backwards all pass.
    return 0 < duration && duration < millis;
  }

  public static void launchCapture(Activity activity) {
    Intent intent = RePlugin.createIntent("ugcplug2", captureActivityName);
    // Static extras are copied only when non-empty.
    if (!extras.isEmpty())
      intent.putExtras(extras);
    // SDK参数
    intent.putExtra("ugc_param_max_record_duration", (int) 60000L); // 最大录制时长，毫秒
    intent.putExtra("ugc_param_max_cut_duration", (int) 300000L); //最大剪切时长，毫秒
    intent.putExtra("lic", "meishe-yddk.lic"); // License文件名
    // 业务参数
    Map<String, String> map = new HashMap<>();
    map.put("server", "http://a1.news-api.example/Website/");
    map.put("appid", CommonBusinessModule.getInstance().appId);
    map.put("cv", ChannelUtils.getExtraInfo());
    map.put("platform", String.valueOf(1));
    StringBuilder reqid = new StringBuilder();
    HipuAccount account = GlobalDataCache.getInstance().getAccount();
    if ((account != null) && (!TextUtils.isEmpty(account.utk))) {
      reqid.append(account.utk).append('_');
    }
    // Builds "utk_millis_threadId" when the account has a utk and "millis_threadId" otherwise, for
    // example "t_12345_2".
    map.put("reqid", reqid.append(System.currentTimeMillis()).append('_').append(Thread.currentThread().getId()).toString());
    map.put("version", "024800");
    String channelId = ChannelUtils.getChannel();
    // Falls back to a fixed distribution name when the channel id is empty or null.
    map.put("distribution", TextUtils.isEmpty(channelId) ? "wellatro" : channelId);
    map.put("os", String.valueOf(Build.VERSION.SDK_INT));
    map.put("brand", String.valueOf(Build.BRAND));
    // HashMap is Serializable; the cast selects the putExtra(String, Serializable) overload for
    // the map.
    intent.putExtra("data", (Serializable) map);
    RePlugin.startActivityForResult(activity, intent, 57345);
  }

  @NBSInstrumented
  public static class UgcCaptureBuilder {
    private final Activity activity;
    private Bundle extras;
    private final Class<? extends BaseUgcReceiverActivity> receiverClass;

    public UgcCaptureBuilder(Activity activity, Class<? extends BaseUgcReceiverActivity> receiverClass) {
      this.activity = activity;
      this.receiverClass = receiverClass;
      // Constructing a builder clears the static launcher state, so an activity name or extra info
      // from an earlier builder never carries over.
      resetState();
    }

    private static void resetState() {
      UgcCaptureLauncher.extraInfo = null;
      UgcCaptureLauncher.captureActivityName = "com.wellatro.news.ugcplug.CaptureActivity";
      UgcCaptureLauncher.extras.clear();
    }

    public UgcCaptureBuilder setExtras(Bundle extras) {
      // Stored on this builder only, not in the launcher's static extras; start passes it to the
      // receiver activity.
      this.extras = extras;
      return this;
    }

    public UgcCaptureBuilder setActivityName(String activityName) {
      // Writes the shared static name that launchCapture reads.
      UgcCaptureLauncher.captureActivityName = activityName;
      return this;
    }

    public UgcCaptureBuilder setExtraInfo(TopicInfo topicInfo) {
      UgcCaptureLauncher.extraInfo = topicInfo;
      return this;
    }

    public UgcCaptureBuilder setExtraInfo(ShortVideoTalkInfo smartAlbumInfo) {
      UgcCaptureLauncher.extraInfo = smartAlbumInfo;
      return this;
    }

    public void start() {
      // An installed or already prepared plugin goes straight to the receiver activity; otherwise
      // an install is tried unless an earlier install error set pluginBusy.
      if (!isPluginInstalled() && !pluginPrepared) {
        if (!pluginBusy) {
          PluginInstallManager.tryInstall(activity, "ugcplug2", new PluginInstallManager.InstallListener() {
            @Override
            public void onSuccess(boolean installed) {
              pluginPrepared = true;
              if (installed) {
                // The activity opens only when the callback reports installed and the caller
                // activity is not finishing.
                if (!activity.isFinishing())
                  startCaptureActivity(activity, receiverClass, extras);
              }
            }

            @Override
            public void onError(boolean error) {
              // Stores the reported flag, so an error with true blocks later install attempts, and
              // false clears the block.
              pluginBusy = error;
            }
          });
        }
      } else {
        startCaptureActivity(activity, receiverClass, extras);
      }
    }

    private static boolean isPluginInstalled() {
      return RePlugin.isPluginInstalled("ugcplug2");
    }

    private static void startCaptureActivity(Activity activity,
                                             Class<? extends BaseUgcReceiverActivity> clazz, Bundle bundle) {
      // Opens the receiver activity unless another open happened less than 1000 ms earlier; a null
      // bundle adds no extras.
      if (!isThrottled(1000L)) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null)
          intent.putExtras(bundle);
        activity.startActivity(intent);
      }
    }
  }
}
