package com.wellatro.customwidgets.view.guidelayer;

/**
 * Where a layer of a GuideLayer stands beside the target view, moved by an offset in pixels.
 */
public class LayerParams {

    public enum Direction {
        /** Centered on the target. */
        CENTER,
        /** Above the target, horizontally centered on it. */
        TOP,
        /** Below the target, horizontally centered on it. */
        BOTTOM
    }

    final Direction direction;
    final int offsetX;
    final int offsetY;

    public LayerParams(Direction direction) {
        this(direction, 0, 0);
    }

    public LayerParams(Direction direction, int offsetX, int offsetY) {
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
