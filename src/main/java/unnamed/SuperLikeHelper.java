/*
 * Turns taps and long presses on a target view into like animations drawn by a SuperLikeLayout
 * laid over the activity window. A tap counts as a like when it comes within 1400 ms of the
 * previous tap or like, and holding a finger down repeats likes on a schedule. showLike attaches
 * the layout to the decor view when needed and passes a running combo count. When the layout
 * reports through onEmpty that nothing is animating, the layout is removed again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.wellatro.news.ui.superlike.SuperLikeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SuperLikeHelper implements View.OnTouchListener, AnimationPool.EmptyListener {
    public boolean enabled = true;
    private int touchX;
    private int touchY;
    private View targetView;
    private long lastTapTime;
    private int comboCount;
    private int doubleTapInterval;
    private ScheduledExecutorService repeatExecutor;

    private boolean layoutAttached;
    private SuperLikeLayout likeLayout;
    private Context context;

    public SuperLikeHelper(View target, Context context) {
        // Without a target and an AppCompatActivity context nothing is set up: context and
        // likeLayout stay null, so attaching, detaching and the like call do nothing.
        if (target != null && context instanceof AppCompatActivity) {
            this.context = context;
            this.likeLayout = new SuperLikeLayout(context);
            likeLayout.setListener(this);
            doubleTapInterval = 1400;
            // Enabled only when the config flag equals "1"; a null flag gives false.
            enabled = TextUtils.equals(ConfigManager.getInstance().getConfig(SuperLikeConfig.class).enableFlag, "1");
            targetView = target;
            targetView.setOnTouchListener(this);
        }
    }

    private void attachLayout() {
        if (context != null) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            root.addView(likeLayout);
            layoutAttached = true;
        }
    }

    private void detachLayout() {
        if (context != null && layoutAttached) {
            final ViewManager manager = (ViewManager) likeLayout.getParent();
            if (manager != null) {
                // Removal is posted to the Handler's looper, and layoutAttached is cleared only
                // when that runs.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        manager.removeView(likeLayout);
                        layoutAttached = false;
                    }
                });
            }
        }
    }

    public boolean handleTap(View target) {
        if (enabled) {
            // Example: taps at 0, 1000 and 2000 ms give no like, then a like, then another like,
            // because showLike also moves lastTapTime forward.
            boolean showLike = (System.currentTimeMillis() - lastTapTime < doubleTapInterval);
            if (showLike) {
                showLike(target);
            } else {
                lastTapTime = System.currentTimeMillis();
            }
            return showLike;
        }
        return false;
    }

    public boolean handleTapWithState(View target, boolean state) {
        if (enabled) {
            boolean tappedNear = (System.currentTimeMillis() - lastTapTime < doubleTapInterval);
            // A like happens when closeness matches state: with state true only for near taps,
            // with state false only for taps after a gap. A far tap with state true records the
            // time and restarts the combo at 0.
            if (tappedNear == state) {
                showLike(target);
            } else {
                lastTapTime = System.currentTimeMillis();
                if (state) {
                    comboCount = 0;
                }
            }
            return tappedNear && state;
        }
        return false;
    }

    public void showLike(View target) {
        if (enabled) {
            lastTapTime = System.currentTimeMillis();
            if (!layoutAttached) {
                attachLayout();
            }
            if (likeLayout != null && target != null) {
                // comboCount keeps rising across likes; only handleTapWithState sets it back to 0.
                comboCount++;
                likeLayout.showLikeFromView(target, comboCount);
            }
        }
    }

    @Override
    public void onEmpty() {
        detachLayout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // A new executor is made for each press. Likes start after 500 ms of holding, then
                // follow every 150 ms, and are posted from the executor's thread to the UI thread.
                repeatExecutor = Executors.newSingleThreadScheduledExecutor();
                if (!layoutAttached) {
                    attachLayout();
                }
                // Keep liking the target while the finger is held down.
                repeatExecutor.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        targetView.post(new Runnable() {
                            @Override
                            public void run() {
                                likeTarget();
                            }
                        });
                    }
                }, 500, 150, TimeUnit.MILLISECONDS);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (repeatExecutor != null) {
                    repeatExecutor.shutdownNow();
                    repeatExecutor = null;
                }
                break;
            }
        }
        // Returning false leaves the event for the view's own handling.
        return false;
    }

    private void likeTarget() {
        showLike(targetView);
    }
}
