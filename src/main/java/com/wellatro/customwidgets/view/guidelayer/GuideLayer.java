/*
 * Dims the whole activity window except for a hole around the target view, and places each added
 * layer relative to that hole. The Builder writes the fields straight into one GuideLayer, and
 * show adds it to the decor view. Positions are worked out in onLayout, which fills hole, and
 * onDraw then cuts that hole out of the dim. A tap runs the click listener first, then fades the
 * guide out when cancelable is true.
 */
package com.wellatro.customwidgets.view.guidelayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide over the whole window: the screen is dimmed except for a hole around the target view,
 * and the layers (hints, pictures) stand around that hole as their LayerParams say. A tap closes
 * it when it is cancelable; the click listener hears every tap.
 */
public class GuideLayer extends FrameLayout {

    public enum Shape {
        CIRCULAR,
        RECTANGULAR
    }

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private View targetView;
    private Shape shape = Shape.RECTANGULAR;
    private int padding;
    private int cornerRadius;
    private boolean cancelable = true;
    private OnClickListener clickListener;
    private final List<View> layers = new ArrayList<>();
    private final List<LayerParams> layerParams = new ArrayList<>();

    GuideLayer(Context context) {
        super(context);
        // Without this, FrameLayout skips onDraw and the dim would never be painted.
        setWillNotDraw(false);
        dimPaint.setColor(0xB3000000);
        // The listener runs before dismissal, so it still sees the guide attached.
        super.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            if (cancelable) {
                dismiss(true);
            }
        });
    }

    /**
     * Puts the guide over its activity's window.
     */
    public void show() {
        Activity activity = findActivity(getContext());
        // A context with no activity, or a finishing one, leaves the guide unshown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the guide away, fading it out when animate is true.
     */
    public void dismiss(boolean animate) {
        // A null parent means the guide is not attached, so there is nothing to remove.
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        if (animate) {
            // Fades over 200ms and removes the view only when the fade ends.
            animate().alpha(0).setDuration(200).withEndAction(() -> parent.removeView(this)).start();
        } else {
            parent.removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (targetView == null) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(own);
        targetView.getLocationOnScreen(target);
        // Converts the target to this layer's coordinates: target on screen at (100, 300) and
        // layer at (0, 50) gives a top-left of (100, 250).
        Rect rect = new Rect(target[0] - own[0], target[1] - own[1],
                target[0] - own[0] + targetView.getWidth(), target[1] - own[1] + targetView.getHeight());
        // Padding widens every side, so a 100x40 target with padding 10 gives a 120x60 hole.
        hole.set(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding);
        // layers and layerParams share indices because addLayer appends to both together.
        for (int i = 0; i < layers.size(); i++) {
            View layer = layers.get(i);
            LayerParams params = layerParams.get(i);
            // Centres the layer horizontally on the hole: centre x 200 and width 80 give x 160.
            int x = (int) hole.centerX() - layer.getMeasuredWidth() / 2;
            int y;
            switch (params.direction) {
                case TOP:
                    // The layer's bottom edge meets the hole's top edge.
                    y = (int) hole.top - layer.getMeasuredHeight();
                    break;
                case BOTTOM:
                    y = (int) hole.bottom;
                    break;
                default:
                    // CENTER and any other direction centre the layer on the hole vertically.
                    y = (int) hole.centerY() - layer.getMeasuredHeight() / 2;
                    break;
            }
            // Offsets apply after the direction placement, moving the layer from that spot.
            x += params.offsetX;
            y += params.offsetY;
            layer.layout(x, y, x + layer.getMeasuredWidth(), y + layer.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Under even-odd fill, the area covered by both the full rectangle and the hole counts
        // twice and is left unfilled, which cuts the hole out.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null) {
            if (shape == Shape.CIRCULAR) {
                // Half the larger side, so a 100x40 hole becomes a circle of radius 50 that
                // reaches past the hole's top and bottom.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                path.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CCW);
            } else {
                path.addRoundRect(hole, cornerRadius, cornerRadius, Path.Direction.CCW);
            }
        }
        canvas.drawPath(path, dimPaint);
        // Children are drawn after onDraw, so the layers sit above the dim.
        super.onDraw(canvas);
    }

    private static Activity findActivity(Context context) {
        // Walks down the chain of wrapped base contexts until it reaches an Activity, and returns
        // null if none is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Every setter changes the single GuideLayer made in the constructor, and build returns that
     * same instance each time.
     */
    public static class Builder {
        private final GuideLayer layer;

        public Builder(Context context) {
            layer = new GuideLayer(context);
        }

        public Builder setTargetView(View view) {
            layer.targetView = view;
            return this;
        }

        public Builder setShape(Shape shape) {
            layer.shape = shape;
            return this;
        }

        /**
         * The room, in pixels, between the target and the edge of the hole.
         */
        public Builder setPadding(int padding) {
            layer.padding = padding;
            return this;
        }

        /**
         * The radius, in pixels, of a rectangular hole's corners.
         */
        public Builder setCornerRadius(int radius) {
            layer.cornerRadius = radius;
            return this;
        }

        /**
         * Whether a tap closes the guide; true by default.
         */
        public Builder setCancelable(boolean cancelable) {
            layer.cancelable = cancelable;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            layer.clickListener = listener;
            return this;
        }

        public Builder addLayer(View view, LayerParams params) {
            layer.layers.add(view);
            layer.layerParams.add(params);
            // Layers are measured at their own content size, which the placement in onLayout
            // relies on.
            layer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return this;
        }

        public GuideLayer build() {
            return layer;
        }
    }
}
