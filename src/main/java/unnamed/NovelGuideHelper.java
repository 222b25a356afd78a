/*
 * Shows a one-time onboarding overlay that highlights the novel tab with two Lottie animations.
 * showNovelGuide checks and clears the preference, then builds the layer on a later UI-thread
 * turn. The layer closes only through the second animation's end or cancel. Taps on the layer or
 * the looping animation cancel both animations, which closes it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.view.guidelayer.GuideLayer;
import com.wellatro.customwidgets.view.guidelayer.LayerParams;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class NovelGuideHelper {

    /**
     * Push and deep-link launches return without clearing the preference, so the guide can still
     * appear on a later normal launch.
     */
    public static void showNovelGuide(final View tabView, final View.OnClickListener listener) {
        if (GlobalPrefs.getInstance().isShowNovelGuideLayer()) {
            Context context = tabView.getContext();
            if (context instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                if (activity.isPush() || activity.isDeepLink()) {
                    return;
                }
            }
            // The flag is cleared before the layer is built, so the guide is attempted at most
            // once even if building later fails.
            GlobalPrefs.getInstance().setShowNovelGuideLayer(false);
            // post defers building until a later message on the view's UI thread, after the
            // current pass has finished.
            tabView.post(new Runnable() {
                @Override
                public void run() {
                    buildGuideLayer(tabView, listener);
                }
            });
        }
    }

    private static void buildGuideLayer(final View tabView, final View.OnClickListener listener) {
        Context context = tabView.getContext();

        // Inflated without a parent; the GuideLayer attaches the views itself.
        View backgroundView = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer1, null);
        View novelView = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer3, null);
        final LottieAnimationView novelAnim = (LottieAnimationView) novelView.findViewById(R.id.anim);
        // 无限循环播放
        novelAnim.setRepeatCount(-1);

        View ufoView = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer2, null);
        final LottieAnimationView ufoAnim = (LottieAnimationView) ufoView.findViewById(R.id.anim);

        // Not cancelable. The only dismiss calls here are in ufoAnim's listener.
        final GuideLayer layer = new GuideLayer.Builder(context)
                .setTargetView(tabView)
                .setCancelable(false)
                .setShape(GuideLayer.Shape.CIRCULAR)
                .setPadding(0)
                .addLayer(backgroundView, new LayerParams(LayerParams.Direction.CENTER))
                .addLayer(novelView, new LayerParams(LayerParams.Direction.CENTER,
                        0, DensityUtil.dpToPx(-5.0F)))
                .addLayer(ufoView, new LayerParams(LayerParams.Direction.TOP,
                        0, DensityUtil.dpToPx(-20.0F)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling both animations is what closes the layer, through ufoAnim's
                        // cancel callback.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        novelAnim.cancelAnimation();
                        ufoAnim.cancelAnimation();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .build();
        layer.show();

        // novelAnim repeats forever, so the layer closes only when ufoAnim ends or is cancelled.
        ufoAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                layer.dismiss(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layer.dismiss(true);
            }
        });
        // A tap on novelAnim first runs the caller's listener, if any, then makes the same two calls
        // as a tap on the layer.
        novelAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onClick(v);
                }
                novelAnim.cancelAnimation();
                ufoAnim.cancelAnimation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both animations start only after every listener is in place.
        novelAnim.playAnimation();
        ufoAnim.playAnimation();
    }

}
