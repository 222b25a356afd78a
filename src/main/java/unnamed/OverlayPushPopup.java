package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.wellatro.news.push.fakedlg.imp.FakePushView;

/**
 * Uses useOverlayWindow false, so the window type follows the SDK split in BaseOverlayPopup.
 */
public class OverlayPushPopup extends BaseOverlayPopup {
    private PushNewsData pushData;

    @Override
    protected boolean useOverlayWindow() {
        return false;
    }

    @Override
    protected WindowConfig createConfig() {
        WindowConfig config = new WindowConfig();
        config.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Screen width minus 16dp, e.g. 1080px - 48px = 1032px at density 3. The default flags,
        // including FLAG_FULLSCREEN, are kept.
        config.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(16.0F);
        config.height = WindowManager.LayoutParams.WRAP_CONTENT;
        config.windowAnimations = android.R.style.Animation_Toast;
        return config;
    }

    @Override
    protected View createView(Context context) {
        return new FakePushView(context, pushData, new Runnable() {
            @Override
            public void run() {
                // The view's close callback removes the window at once.
                dismiss();
            }
        });
    }

    @Override
    public void setData(PushNewsData pushData) {
        // Must be set before show, since createView reads pushData then.
        this.pushData = pushData;
    }
}
