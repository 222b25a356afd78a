package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * Size of a picture and its type (1 for a GIF, 0 otherwise).
 */
public class PictureSize implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Pictures more than this many times higher than wide are shown cut. */
    private static final float LONG_IMAGE_RATIO = 3f;

    public int width;
    public int height;
    public int type;

    /** A long picture, much higher than wide, that is shown cut to its top part. */
    public boolean isNeedCut() {
        return width > 0 && height > width * LONG_IMAGE_RATIO;
    }
}
