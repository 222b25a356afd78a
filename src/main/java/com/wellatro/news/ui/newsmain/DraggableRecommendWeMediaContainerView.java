/*
 * Shows a recommendation panel over a dimming mask, which the user dismisses by tapping the mask
 * or dragging the panel upward. show() makes the container visible and runs a 300 ms set that
 * fades the mask in while the panel slides down from one panel height above. hide() runs the
 * reverse set and, when it ends, turns the container INVISIBLE and lays it out again. A
 * ViewDragHelper moves only the panel, fades the mask with the drag distance and calls hide() when
 * the panel is released above its rest position. The shared dragging flag makes onLayout leave the
 * dragged panel where it is until release.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;

import java.util.List;

import unnamed.UserActionReporter;
import unnamed.WeMediaActions;

@NBSInstrumented
public class DraggableRecommendWeMediaContainerView extends FrameLayout implements View.OnClickListener {

    /**
     * Full-size dimming layer below the panel. Tapping it hides the container, and both the
     * animators and the drag set its alpha.
     */
    private View maskView;
    private ViewDragHelper dragHelper;
    private RecommendVideoWemediaView recommendView;
    /**
     * True from the moment the drag helper captures the panel until it releases it; while it is
     * set, onLayout does nothing.
     */
    private boolean dragging;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    private Animator showAlphaAnimator;
    /**
     * The translation start and end are set again on each run from recommendView's current height,
     * because that height is only known after layout.
     */
    private ObjectAnimator showTranslationAnimator;
    private ObjectAnimator hideAlphaAnimator;
    private ObjectAnimator hideTranslationAnimator;
    private VisibilityChangeListener visibilityListener;
    /**
     * Channel id from the last loadChannels call, sent as the doc id when show() reports; it is
     * null before the first call.
     */
    private String channelId;

    public DraggableRecommendWeMediaContainerView(@NonNull Context context) {
        this(context, null);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(getResources().getColor(R.color.black_66000000));
        maskView.setOnClickListener(this);
        recommendView = new RecommendVideoWemediaView(context, R.layout.layout_video_recommend_wemedia);
        // The mask is added before the panel, so the panel draws above it and receives touches
        // first.
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recommendView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initAnimators();
        initDragHelper();
    }

    public void show() {
        // Ignored while either animation runs, so a second call cannot restart the slide midway;
        // unlike hide(), it does not check visibility.
        if (!showAnimatorSet.isRunning() && !hideAnimatorSet.isRunning()) {
            this.setVisibility(View.VISIBLE);
            startShowAnimation();
            if (visibilityListener != null) {
                visibilityListener.onShow();
            }
            new UserActionReporter.ActionBuilder(3278).setPage(34).setCard(731).setDocId(channelId).send();
        }
    }

    public void hide() {
        // Does nothing while animating or when the container is not VISIBLE, so a mask tap and a
        // drag release arriving together start the hide only once.
        if (!showAnimatorSet.isRunning() && !hideAnimatorSet.isRunning() && isVisibleState()) {
            startHideAnimation();
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }
    }

    public boolean isVisibleState() {
        return getVisibility() == VISIBLE;
    }

    public void loadChannels(List<Channel> channelData, String channelId) {
        this.channelId = channelId;
        recommendView.setData(channelData, new WeMediaActions(channelId, 34), channelId, 34);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view == maskView) {
            hide();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void startShowAnimation() {
        // Starts the panel one full height above its place: a 500 px panel slides from -500 to 0.
        // A panel that was never laid out has height 0 and appears without sliding.
        showTranslationAnimator.setFloatValues(-recommendView.getHeight(), 0);
        showAnimatorSet.start();
    }

    private void startHideAnimation() {
        hideTranslationAnimator.setFloatValues(0, -recommendView.getHeight());
        // The mask fades from whatever alpha the drag left, not from 1, so releasing a
        // half-dragged panel does not make the mask jump.
        hideAlphaAnimator.setFloatValues(maskView.getAlpha(), 0);
        hideAnimatorSet.start();
    }

    private void initAnimators() {
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
        showTranslationAnimator = ObjectAnimator.ofFloat(recommendView, "translationY", 0, 0);
        showAnimatorSet.playTogether(showAlphaAnimator, showTranslationAnimator);

        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(300);
        hideAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
        hideTranslationAnimator = ObjectAnimator.ofFloat(recommendView, "translationY", 0, 0);
        hideAnimatorSet.playTogether(hideAlphaAnimator, hideTranslationAnimator);
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the view laid out, so recommendView.getHeight() stays valid for
                // the next show. The relayout puts back a view that a drag moved up.
                setVisibility(INVISIBLE);
                requestLayout();
            }
        });
    }

    // Skip relayout while dragging so the dragged view keeps its offset.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!dragging) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == recommendView;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                dragging = true;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Keeps the panel from moving below its rest position: a drag to top 40 is held at
                // 0, while -120 is kept. The horizontal clamp is not overridden, so the panel
                // stays at left 0.
                if (top > 0) {
                    return 0;
                }
                return top;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Mask alpha falls linearly with drag distance over the video part's height: with
                // that height 400 and top -100, alpha is (400 - 100) / 400 = 0.75.
                float alpha = ((float) recommendView.getVideoRecommendPartViewHeight() - Math.abs(top)) / (float) recommendView.getVideoRecommendPartViewHeight();
                maskView.setAlpha(alpha);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return recommendView.getHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any upward offset at release dismisses the panel, and a release at top 0 leaves
                // it in place. dragging is cleared after hide() starts, and the relayout at the
                // end of the hide animation puts the panel back.
                if (releasedChild.getTop() < 0) {
                    hide();
                }
                dragging = false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event, so the drag helper receives the rest of any gesture that
        // reaches this container.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the panel's content can still scroll left, the parent is asked not to intercept,
        // so an enclosing scroller does not take over a horizontal swipe through the
        // recommendations.
        if (getParent() != null && recommendView.canScrollLeft()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnVisibilityChangeListener(VisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Notified only when show() or hide() actually starts an animation, not when the call is
     * ignored.
     */
    public interface VisibilityChangeListener {
        void onShow();

        void onHide();
    }
}
