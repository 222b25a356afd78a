package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds the view from createView directly to the WindowManager. It removes it after duration
 * seconds or on dismiss.
 */
public abstract class BaseOverlayPopup implements PushPopup {
    /**
     * Uses the main looper, so the timeout dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    private final WindowTypeProvider windowType = new WindowTypeProvider() {
        @Override
        public int getWindowType() {
            int type;
            // Opting in gives TYPE_SYSTEM_OVERLAY. Otherwise TYPE_TOAST is used on SDK 19–24 and
            // TYPE_PHONE elsewhere.
            if (useOverlayWindow()) {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            } else if (Build.VERSION.SDK_INT <= 24 && Build.VERSION.SDK_INT >= 19) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            return type;
        }
    };
    private int duration;
    private boolean showing;
    protected View view;

    private void onTimeout() {
        dismiss();
    }

    @Override
    public void show(Context context) {
        view = createView(context);
        if (view == null) {
            throw new IllegalArgumentException("view can not be null!");
        }
        addToWindow(view);
        setShowing(true);

        // Seconds become milliseconds, e.g. 6 → 6000. Zero or negative leaves the popup up until
        // dismiss.
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration * 1000);
        }
    }

    public void dismiss() {
        // Also clears the pending timeout, so a manual dismiss is not followed by a second one.
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            final WindowManager wm = (WindowManager) AppContext2.getContext().getSystemService(Context.WINDOW_SERVICE);
            try {
                // Removal errors, such as a view that was never added, are only printed. view is
                // then nulled so a repeat dismiss skips removal.
                wm.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = null;
        }
        setShowing(false);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    protected abstract View createView(Context context);

    @Override
    public void setDuration(int seconds) {
        duration = seconds;
    }

    protected abstract boolean useOverlayWindow();

    protected abstract WindowConfig createConfig();

    private void addToWindow(View view) {
        final WindowManager wm = (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        WindowConfig config = createConfig();
        // A null config leaves the view unattached.
        if (config != null) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = windowType.getWindowType();
            params.flags = config.flags;
            params.format = config.format;
            params.width = config.width;
            params.height = config.height;
            params.gravity = config.gravity;
            params.x = config.x;
            params.y = config.y;
            if (config.windowAnimations != -1) {
                params.windowAnimations = config.windowAnimations;
            }
            if (config.screenOrientation != -1) {
                params.screenOrientation = config.screenOrientation;
            }
            try {
                wm.addView(view, params);
            } catch (Exception e) {
                // Storing false makes PushPopupLauncher stop picking the overlay popup through its
                // first condition.
                OverlayPermissionSetting.getInstance().setOverlayPermission(false);
            }
        }
    }

    protected void setShowing(boolean showing) {
        this.showing = showing;
    }
}
