/*
 * Drives a full-screen upgrade popup through the update callbacks. The inflated view starts on the
 * info panel. onStart swaps it for the in-progress panel and spins the progress view, and
 * onSuccess shows the success panel, hides the spinner and keeps the APK path that the install
 * button later uses. The confirm button only forwards the click to the ClickListener, and show
 * places a mask over the window before showing the popup.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import java.io.File;

public class UpgradePopup implements AppUpdateManager.Callback {
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private final Activity activity;
    private final ViewGroup decorView;
    private final ClickListener clickListener;
    private final DownloadManager downloadManager;
    private long downloadId;
    private PopupWindow popupWindow;
    private final View contentView;
    private View mask;
    private View confirmButton;
    private View infoView;
    private View goingView;
    private View successView;
    private View progressView;
    private View installView;

    private Animation rotateAnimation;
    /**
     * Set by onSuccess; installApk acts only once a file exists at this path.
     */
    private String apkPath = "";

    public UpgradePopup(Activity activity, ClickListener clickListener) {
        this.activity = activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.clickListener = clickListener;
        contentView = createView(activity);
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private View createView(final Activity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_upgrade, null, false);
        confirmButton = v.findViewById(R.id.upgrade_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click is logged only when a listener is present.
                if (clickListener != null) {
                    clickListener.onClick(v);
                    ActionLogger.log(3151, 17);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        infoView = v.findViewById(R.id.upgrade_info);
        infoView.setVisibility(View.VISIBLE);
        goingView = v.findViewById(R.id.upgrade_going);
        goingView.setVisibility(View.GONE);
        progressView = v.findViewById(R.id.update_progress);
        rotateAnimation = createRotateAnimation();
        successView = v.findViewById(R.id.upgrade_success);
        successView.setVisibility(View.GONE);
        installView = v.findViewById(R.id.upgrade_install);
        installView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                installApk(downloadId, activity);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return v;
    }

    private void installApk(long id, Context context) {
        // Installs only with a download manager, an id other than -1 and an existing file at
        // apkPath; otherwise the click does nothing.
        if (downloadManager != null && id != -1) {
            boolean exists = new File(apkPath).exists();
            if (exists) {
                AdDownloadStatus.installApk(apkPath, context, false);
            }
        }
    }

    public void show() {
        // A finishing activity gets neither mask nor popup.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow == null) {
            // The window is created once, sized to the full screen, and reused by later calls.
            popupWindow = new PopupWindow(contentView, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
        }
        // Each call adds a new mask view to the decor view; the popup itself is shown only if it
        // is not already showing.
        mask = new View(activity);
        mask.setBackgroundColor(activity.getResources().getColor(R.color.mask));
        decorView.addView(mask);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);

        }
    }

    private Animation createRotateAnimation() {
        // Two full turns about the view's centre every 2000 ms at constant speed, 360 degrees per
        // second, repeated until cleared.
        Animation animation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    @Override
    public void onStart(boolean auto) {
        // The in-progress panel is shown only when the info panel exists.
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
            if (goingView != null) {
                goingView.setVisibility(View.VISIBLE);
            }
        }
        // progressView must be non-null here, unlike the views checked above.
        progressView.setAnimation(rotateAnimation);
        progressView.startAnimation(rotateAnimation);

    }

    @Override
    public void onProgress(int total, boolean auto) {

    }

    @Override
    public void onFinish(boolean auto) {


    }

    @Override
    public void onSuccess(String apk, boolean auto) {
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }
        if (goingView != null) {
            goingView.setVisibility(View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        ActionLogger.log(3152, 17);
        // The path is kept after the panels change, so the install button can use it.
        apkPath = apk;
    }

    @Override
    public void onFail(boolean auto) {

    }

    public interface ClickListener {
        void onClick(View v);
    }
}
