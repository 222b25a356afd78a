package com.mob.adsdk.nativ.express;

/** The padding of a template ad's content, in dip; a negative side asks for the default. */
public class ExpressAdPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /** The same padding on all four sides. */
    public ExpressAdPadding(int padding) {
        this.left = padding;
        this.top = padding;
        this.right = padding;
        this.bottom = padding;
    }
}
