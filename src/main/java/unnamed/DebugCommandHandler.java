/*
 * Maps debug command strings onto ad-related debug actions for the given activity. handleCommand
 * is the single entry point: it clears splash, ad and floating-ad caches, re-fetches the
 * launch-screen API, sets an internal ad test flag or opens a dialog that edits the stored ad
 * location. The API fetch runs asynchronously and shows its elapsed time in a toast, timed from
 * the startTime field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.news.tasks.BaseTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DebugCommandHandler {
  private final Activity activity;
  /**
   * Set when a launch-screen fetch starts and read in the callback to compute the response time
   * shown in the toast.
   */
  private long startTime;

  public DebugCommandHandler(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns true when the string matched a known command and its action ran, false otherwise.
   * Matching is exact and case-sensitive except for internalAdTest, which ignores case.
   * launchScreenApiTest clears saved splash data first and then fetches in the test mode.
   */
  public boolean handleCommand(String command) {
    boolean result = true;
    if ("launchScreenApi".equals(command)) {
      fetchLaunchScreenApi(null);
    } else if ("drop data".equals(command)) {
      DebugConfig.clearSplashData();
      AdDataCache.clear();
      FloatingAdCache.clear();
    } else if ("launchScreenApiTest".equals(command)) {
      DebugConfig.clearSplashData();
      fetchLaunchScreenApi("test");
    } else if ("ad location".equals(command)) {
      showLocationDialog();
    } else if ("drop floating data".equals(command)) {
      AdCardRepository.getInstance().clear();
    } else if ("internalAdTest".equalsIgnoreCase(command)) {
      setInternalAdTest(true);
    } else {
      result = false;
    }
    return result;
  }

  private void showLocationDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setIcon(android.R.drawable.ic_dialog_info);
    builder.setTitle("输入广告请求及报告位置");
    View view = LayoutInflater.from(activity).inflate(R.layout.ad_test_location_dialog
        , null);
    builder.setView(view);

    final EditText locationInput = (EditText) view.findViewById(R.id.location_test);
    // The stored address is URL-encoded, so it is decoded as UTF-8 for display; an empty one
    // leaves the field blank.
    String adLocation = LocationUtils.getEncodedAddress();
    if (!TextUtils.isEmpty(adLocation)) {
      String decode;
      try {
        decode = URLDecoder.decode(adLocation, "utf-8");
        locationInput.setText(decode);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String location = locationInput.getText().toString().trim();
        // The trimmed input is stored as typed, so an empty field stores an empty address.
        LocationUtils.setEncodedAddress(location);
      }
    });
    builder.setNegativeButton("取消", null);
    builder.show();
  }

  /**
   * A null or empty url keeps the task's default mode. The callback counts a run as successful
   * only when both the task status and its API result succeed; it then saves splash configs, cache
   * data and launch config before routing to the global service with type 30.
   */
  private void fetchLaunchScreenApi(String url) {
    LaunchScreenApiTask apiTask = new LaunchScreenApiTask(new TaskCallback() {
      @Override
      public void onTaskFinished(BaseTask task) {
        long time = System.currentTimeMillis() - startTime;
        if (task.getTaskStatus().isSuccess()) {
          LaunchScreenApiTask screenApiTask = (LaunchScreenApiTask) task;
          if (screenApiTask.getApiResult().isSuccess()) {
            showToast("Fetch API response time(success) = " + time + "ms");
            DebugConfig.saveSplashConfigs(screenApiTask.getSplashConfigs());
            CacheStore.save(screenApiTask.getCacheData());
            LaunchConfigCache.save(screenApiTask.getLaunchConfig());

            Router.getInstance().build("/m/globalservice")
                .with("service_type", 30)
                .navigate();
            return;
          }
        }
        showToast("Fetch API response time(failed) = " + time + "ms");
      }

      @Override
      public void onCancel() {

      }
    });
    apiTask.init();
    if (!TextUtils.isEmpty(url)) {
      apiTask.setMode(url);
    }
    apiTask.execute();
    startTime = System.currentTimeMillis();
  }

  private void showToast(String text) {
    ToastUtil2.showShort(activity, text);
  }

  private static void setInternalAdTest(boolean isTest) {
    GlobalPrefs.getInstance().setInternalAdTest(isTest);
  }
}
