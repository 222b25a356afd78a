package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.push.fakedlg.imp.FakePushView;

/**
 * Toast-backed variant with the same width, gravity and animation as OverlayPushPopup.
 */
public class ToastPushPopup extends BaseToastPopup {
    private PushNewsData pushData;

    @Override
    protected WindowConfig createConfig() {
        WindowConfig config = new WindowConfig();
        config.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        config.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(16.0F);
        config.height = WindowManager.LayoutParams.WRAP_CONTENT;
        config.windowAnimations = android.R.style.Animation_Toast;
        // Replaces the defaults and drops FLAG_FULLSCREEN.
        config.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        return config;
    }

    @Override
    protected View createView(Context context) {
        return new FakePushView(context, pushData, new Runnable() {
            @Override
            public void run() {
                // cancel also clears any pending hide before hiding.
                cancel();
            }
        });
    }

    @Override
    public void setData(PushNewsData pushData) {
        this.pushData = pushData;
    }
}
