package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shows a custom view through a Toast's internal TN object, reached by reflection and passed
 * directly to the notification service's enqueueToast.
 */
public abstract class BaseToastPopup implements PushPopup {
    private Context context;
    private Toast toast;

    private Object toastTN;
    private Method showMethod;
    private Method showWithTokenMethod;
    private Method hideMethod;

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private Object tnHandler;

    private boolean showing;

    private View view;
    private WindowConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToast();
        }
    };
    private Object notificationManager;
    private final int fallbackOffset = -1;

    @Override
    public void show(Context context) {
        this.context = context;
        // A fresh Toast is made on every show, since hideToast nulls it.
        toast = new Toast(this.context);
        view = createView(context);
        // config must be set before enqueueToast, because reflectTN copies its size, flags and
        // animation.
        config = createConfig();

        // Only gravity comes from config here. This class does not use format, x, y or
        // screenOrientation.
        setGravity(config.gravity, 0, 0);

        enqueueToast(duration);
    }

    private void enqueueToast(int seconds) {
        if (!showing) {
            // setView must come before reflectTN, which copies toast.getView() into mNextView.
            toast.setView(view);
            if (reflectTN()) {
                // Looked up once and reused across shows.
                if (notificationManager == null) {
                    notificationManager = ReflectUtil.asInterface("android.app.INotificationManager$Stub", ReflectUtil.SystemService.getService(Context.NOTIFICATION_SERVICE));
                }
                try {
                    Object contextObject = ReflectUtil.invokeMethod(AppContext2.getContext(), "getOpPackageName", new Class[0], new Object[0]);
                    notificationManager.getClass().getMethod("enqueueToast", String.class, ReflectUtil.classForName("android.app.ITransientNotification"), int.class)
                            .invoke(notificationManager, contextObject, toastTN, 1);
                    // Marked showing only after enqueueToast returned normally.
                    showing = true;
                    if (seconds > 0) {
                        handler.postDelayed(hideRunnable, seconds * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void hideToast() {
        if (showing) {
            try {
                // Reflection errors are printed, but state is reset anyway so the next show can
                // proceed.
                hideMethod.invoke(toastTN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            toast = null;
            showing = false;
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        hideToast();
    }

    @Override
    public void setDuration(int seconds) {
        duration = seconds;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    protected abstract View createView(Context context);

    protected abstract WindowConfig createConfig();

    /**
     * Returns true only when mTN, hide, mParams and mNextView were all reached, and on false
     * nothing is enqueued. Failures finding either show method are printed and ignored.
     */
    private boolean reflectTN() {
        boolean result = false;
        try {
            Field mTN = toast.getClass().getDeclaredField("mTN");
            mTN.setAccessible(true);
            toastTN = mTN.get(toast);
            try {
                showMethod = toastTN.getClass().getMethod("show");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                showWithTokenMethod = toastTN.getClass().getMethod("show", IBinder.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideMethod = toastTN.getClass().getMethod("hide");

            Field mParams = toastTN.getClass().getDeclaredField("mParams");
            mParams.setAccessible(true);
            params = (WindowManager.LayoutParams) mParams.get(toastTN);
            tnHandler = ReflectUtil.getFieldValue(toastTN, "mHandler");

            params.width = config.width;
            params.height = config.height;
            params.flags = config.flags;
            if (config.windowAnimations != -1) {
                params.windowAnimations = config.windowAnimations;
            }

            Field mNextView = toastTN.getClass().getDeclaredField("mNextView");
            mNextView.setAccessible(true);
            mNextView.set(toastTN, toast.getView());

            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
