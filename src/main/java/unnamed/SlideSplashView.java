package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;

/**
 * Shows the due splash ad of the stored configs as a SplashFragment in the activity's
 * fragment_container1 and tells the callback when the splash is over: when its time is up, when
 * it is skipped or fails, or at once when no config is due. The fragment reports to it as its
 * listener. Its messages time the splash; the owner removes them when it goes away.
 */
public class SlideSplashView extends Handler {
    private static final int MSG_TIME_UP = 1;
    private static final int MSG_FINISH = 2;

    private final FragmentActivity activity;
    private SlideSplashCallback.OnFinish callback;
    /** 1 startup, 2 splash activity, 3 the home screen's slide splash. */
    private int session;
    private boolean pushSplash;
    private boolean finished;
    private boolean waitingForJump;
    private String failReason;

    public SlideSplashView(FragmentActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public void setSessionType(int session) {
        this.session = session;
    }

    /** Same as setSessionType: the home screen's slide splash is mode 3. */
    public void setMode(int mode) {
        this.session = mode;
    }

    public int getSession() {
        return session;
    }

    public void setPushSplash(boolean pushSplash) {
        this.pushSplash = pushSplash;
    }

    public boolean isPushSplash() {
        return pushSplash;
    }

    public void setCallback(SlideSplashCallback.OnFinish callback) {
        this.callback = callback;
    }

    /**
     * Adds the splash of the due config. Without one, or with no time to show it, the splash is
     * over at once. The slide splash (3) has no time limit: the user closes it.
     */
    public void show() {
        SplashScreenConfig config = DebugConfig.pickConfig(DebugConfig.loadConfigs());
        long duration = config == null ? 0 : getDuration(config);
        if (config == null || (session != 3 && duration <= 0) || activity.isFinishing()) {
            dismiss();
            return;
        }
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container1, SplashFragment.newInstance(config, this, duration), session == 3 ? "slide" : null)
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogWrapper.logError("AdvertisementLog", "show splash failed " + e.getMessage());
            dismiss();
            return;
        }
        if (session != 3) {
            sendEmptyMessageDelayed(MSG_TIME_UP, duration);
        }
    }

    /** The gif and the video show for the splash duration, a picture for its ad duration, 3 s at most. */
    private static long getDuration(SplashScreenConfig config) {
        if (config.getTemplate() == 16 && !TextUtils.isEmpty(config.getLocalImageFilePath())) {
            return config.getSplashDuration();
        } else if (config.getTemplate() == 36 && !TextUtils.isEmpty(config.getVideoLocalPath())) {
            return config.getSplashDuration();
        } else if (!TextUtils.isEmpty(config.getLocalImageFilePath())) {
            return Math.min(config.getAdDuration(), 3000);
        }
        return 0;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIME_UP) {
            // A click that is opening its page keeps the splash until the jump is done.
            if (waitingForJump) {
                sendEmptyMessageDelayed(MSG_TIME_UP, 1000);
            } else {
                dismiss();
            }
        } else if (msg.what == MSG_FINISH && callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Ends the splash once; the callback runs on a later message, outside the fragment
     * transaction that may have called this.
     */
    public void dismiss() {
        if (finished) {
            return;
        }
        finished = true;
        removeMessages(MSG_TIME_UP);
        sendEmptyMessage(MSG_FINISH);
    }

    /** A click on the splash: show is false when it goes on to open a page. */
    public void onSplashClick(boolean show) {
        waitingForJump = !show;
    }

    public void setWaitingForJump(boolean waitingForJump) {
        this.waitingForJump = waitingForJump;
    }

    /**
     * The click opened its page. The splash is over; the callback runs only when the host is to
     * close now, else the host goes on when the page returns.
     */
    public void onJump(boolean jumped, boolean finishActivity) {
        waitingForJump = false;
        if (finishActivity) {
            dismiss();
        } else {
            finished = true;
            removeMessages(MSG_TIME_UP);
        }
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void onResourceFailed(String path) {
        LogWrapper.logError("AdvertisementLog", "splash resource failed: " + path + " " + failReason);
    }

    /** True once the splash is over. */
    public boolean isReady() {
        return finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void release() {
        removeCallbacksAndMessages(null);
        callback = null;
    }
}
