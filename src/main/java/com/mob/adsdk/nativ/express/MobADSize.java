package com.mob.adsdk.nativ.express;

/** The size asked of a template ad, in dip; -1 width is the screen width, -2 height fits. */
public class MobADSize {
    private final int width;
    private final int height;

    public MobADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
