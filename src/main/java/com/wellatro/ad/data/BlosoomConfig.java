package com.wellatro.ad.data;

/**
 * A falling-blossom ad: the pictures that fall over the feed (a JSON array of image URLs), and
 * whether they turn and grow while falling (1) or not (0). A tap opens the ad.
 */
public class BlosoomConfig extends AdvertisementCard {
    private static final long serialVersionUID = 1L;

    private String blossomImgs;
    private int enableRotate;
    private int enableScale;

    public String getBlossomImgs() {
        return blossomImgs;
    }

    public int getEnableRotate() {
        return enableRotate;
    }

    public int getEnableScale() {
        return enableScale;
    }
}
