/*
 * Shows a row of overlapping round avatars, and each accepted startAnimation call rotates them one
 * step: the front (leftmost) avatar slides left and fades out while the others shift one slot
 * left. setImageSources builds the child views and their translationX slots from the extra,
 * offset, outline and circular settings, so those setters must run before it. One ValueAnimator
 * created in setupAnimator drives the slide frame by frame. Its end listener snaps the final
 * positions and moves the front child to the bottom of the stack, ready for the next run.
 * onMeasure takes the width from child 0, which sits in the rightmost slot.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.DensityUtil;

public class CircularAvatarLayout extends FrameLayout {
    private String[] imageSources;
    /**
     * Subtracted from avatarSide to get the distance between slots, so neighbours overlap by this
     * many pixels; avatarSide 40 and offset 5 put the slots 35 px apart.
     */
    private float offset = DensityUtil.dp2px(5.0f);
    /**
     * Horizontal shift added to slot positions in setImageSources and in both animator listeners.
     */
    private float extra;
    /**
     * Pixel width of the ring around an avatar when needOutline is set; it is added twice to
     * avatarSide and subtracted once from every slot x.
     */
    private final int outlineWidth = DensityUtil.dp2px(1.5f);
    private boolean needOutline;
    /**
     * Read only for two or three sources, where it adds a hidden copy of the first avatar at the
     * right end so a rotated avatar reappears there.
     */
    private boolean circularEnabled;
    /**
     * Full width of one avatar including the outline on both sides, recomputed by each
     * setImageSources call.
     */
    private float avatarSide;

    public float getAvatarSide() {
        return avatarSide;
    }

    public CircularAvatarLayout(Context context) {
        super(context);
        setupAnimator();
    }

    public CircularAvatarLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        setupAnimator();
    }

    public CircularAvatarLayout(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        setupAnimator();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularAvatarLayout(Context context,
                                AttributeSet attrs,
                                int defStyle,
                                int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupAnimator();
    }

    /**
     * Every constructor creates this through setupAnimator; its listeners read imageSources and
     * the current children, so both must describe the same row while it runs.
     */
    private ValueAnimator animator;

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Factor runs from 0 to 1 over 500 ms with deceleration, and every slot position
                // is interpolated by subtracting it from the slot index.
                float factor = (float) animation.getAnimatedValue();
                // With more than three sources only the last three children move; with a step of
                // 35, extra 0 and factor 0.5, the front child is at -17.5, the next at 17.5 and
                // the third at 52.5, while deeper children wait stacked in slot 2.
                if (imageSources.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        if (i >= getChildCount() - 3) {
                            imageView.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * (getChildCount() - i - 1 - factor));
                        }
                        // The front child fades both its image and its outline as it leaves, and
                        // the next child gains the outline that marks the front.
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha((1 - factor));
                            imageView.setOutlineAlpha((1 - factor));
                        }
                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(factor);
                        }
                    }

                } else if (imageSources.length > 1) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        imageView.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * (getChildCount() - i - 1 - factor));
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha((1 - factor));
                            imageView.setOutlineAlpha((1 - factor));
                        }
                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(factor);
                        }
                        if (i == 0) {
                            imageView.setImageAlpha(factor);
                        }


                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls this on cancel, so cancelling snaps the row to its
                // final state and still rotates the stack.
                if (imageSources.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        if (i >= getChildCount() - 3) {
                            // count - 2 - i gives the final slots, matching factor 1 above: the
                            // front child ends at -1, the next at 0 and the third at 1.
                            imageView.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * (getChildCount() - 2 - i));
                        }
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha(0f);
                            imageView.setOutlineAlpha(0f);
                        }
                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(1f);
                        }
                    }
                    // Re-adding the front child at index 0 puts it under the others, because
                    // FrameLayout draws later children on top; the child that was fourth from the
                    // end becomes third and moves on the next run.
                    final OutlinedRoundImageView last = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                    removeView(last);
                    addView(last, 0);
                    // Its image is visible again while it is hidden in slot 2, but its outline
                    // stays at 0 until it becomes second from the front.
                    last.setImageAlpha(1f);
                    last.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * 2);

                } else if (imageSources.length > 1) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        OutlinedRoundImageView imageView = (OutlinedRoundImageView) getChildAt(i);
                        imageView.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * (getChildCount() - 2 - i));
                        if (i == getChildCount() - 1) {
                            imageView.setImageAlpha(0f);
                            imageView.setOutlineAlpha(0f);
                        }
                        if (i == getChildCount() - 2) {
                            imageView.setOutlineAlpha(1f);
                        }
                        if (i == 0) {
                            imageView.setImageAlpha(1f);
                        }


                    }
                    final OutlinedRoundImageView last = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                    removeView(last);
                    addView(last, 0);
                    // The moved child stays invisible until child 0 fades in on the next run.
                    last.setImageAlpha(0f);
                    // In circular mode, after reordering, the hidden copy takes the URL of the new
                    // front avatar, so that image fades back in at the right on the next run.
                    if (circularEnabled) last.setImageUrl(((OutlinedRoundImageView) getChildAt(getChildCount() - 1)).getImageUrl());
                    // Slot imageSources.length is the rightmost slot in circular mode, where there
                    // are length + 1 children.
                    last.setTranslationX(extra - (needOutline ? outlineWidth : 0) + (avatarSide - offset) * imageSources.length);
                }
            }
        });
    }

    public void setExtra(float extra) {
        this.extra = extra;
    }

    public void setNeedOutline(boolean needOutline) {
        this.needOutline = needOutline;
    }

    public void setCircularEnabled(boolean circularEnabled) {
        this.circularEnabled = circularEnabled;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * avatarSide is the diameter plus the outline on both sides; radius 20 with outlineWidth 2
     * gives 44. It is set even when the input is empty.
     */
    public void setImageSources(String[] imageSources, int radius) {
        avatarSide = (needOutline ? outlineWidth << 1 : 0) + (radius << 1);

        // Cancelling before the views are removed and before imageSources is replaced lets the end
        // listener that cancel triggers still work on the old array and children.
        animator.cancel();
        removeAllViews();
        if (imageSources == null || imageSources.length == 0) {
            this.imageSources = null;
            return;
        }
        // The clone keeps later edits to the caller's array from changing the count the animator
        // branches on.
        this.imageSources = imageSources.clone();

        // Views are added from the last source down, so source 0 is the last child, drawn on top
        // at slot 0, and sources 3 and up share slot 2 under source 2.
        if (this.imageSources.length > 3) {
            float x = extra + (avatarSide - offset) * 2 - (needOutline ? outlineWidth : 0);
            for (int index = this.imageSources.length - 1; index >= 0; index--) {
                OutlinedRoundImageView imageView = new OutlinedRoundImageView(getContext());
                imageView.setNeedOutline(needOutline);
                imageView.setRadius(radius);
                imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setTranslationX(x);
                imageView.setImageUrl(this.imageSources[index]);
                // x steps left only for the first three sources; everything beyond them stays in
                // slot 2.
                if (index < 3) x -= (avatarSide - offset);
                // Source 0 starts at the front and is the only one with a full outline.
                if (index == 0) imageView.setOutlineAlpha(1f);

                addView(imageView);
            }
        } else if (this.imageSources.length > 1) {
            // For 3 sources with a step of 35 and extra 0 in circular mode, the hidden copy starts
            // at 105 and sources 2, 1, 0 at 70, 35, 0; without circular mode the row starts at
            // slot length - 1 and leaves out extra.
            float x = circularEnabled ? extra + (avatarSide - offset) * this.imageSources.length : (avatarSide - offset) * (this.imageSources.length - 1);
            x -= (needOutline ? outlineWidth : 0);
            for (int index = this.imageSources.length; index >= 0; index--) {

                // The loop starts one past the last source to make the hidden copy, which is built
                // only in circular mode.
                if (circularEnabled || index != this.imageSources.length) {
                    OutlinedRoundImageView view = new OutlinedRoundImageView(getContext());
                    view.setNeedOutline(needOutline);
                    view.setRadius(radius);
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setTranslationX(x);
                    x -= (avatarSide - offset);
                    if (index == this.imageSources.length) {
                        view.setOutlineAlpha(0f);
                        view.setImageAlpha(0f);
                        // The copy shows source 0 but starts fully transparent, so only the
                        // rotation reveals it.
                        view.setImageUrl(imageSources[0]);
                    } else {
                        view.setImageUrl(imageSources[index]);
                    }
                    if (index == 0) {
                        view.setOutlineAlpha(1f);
                    }
                    addView(view);
                }
            }
        }
    }


    public void setImageSources(String[] imageSources) {
        setImageSources(imageSources, DensityUtil.dp2px(10.0f));
    }


    /**
     * When the width mode is AT_MOST or UNSPECIFIED, the width is child 0's translationX plus its
     * measured width plus padding; child 0 at 70 measuring 40 px gives 110 plus padding. Height
     * comes from child 0 the same way, and EXACTLY modes use the spec size.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageSources == null || imageSources.length == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            measureChild(
                    getChildAt(i),
                    MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
            );
        }
        setMeasuredDimension(
                (getChildCount() > 0 && (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)) ?
                        ((int) (getChildAt(0).getTranslationX() + getChildAt(0).getMeasuredWidth())) + getPaddingLeft() + getPaddingRight() : widthSize,
                (getChildCount() > 0 && (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) ?
                        getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom() : heightSize);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel moves the row to its end state through onAnimationEnd, so a detached view is left
        // in a settled order.
        animator.cancel();
    }

    /**
     * Calls made while a run is in progress are dropped, not queued, and each accepted call
     * rotates the row by exactly one avatar.
     */
    public void startAnimation() {
        if (imageSources == null || imageSources.length == 1 || animator.isRunning()) return;
        animator.start();
    }
}
