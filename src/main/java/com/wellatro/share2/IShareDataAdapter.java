package com.wellatro.share2;

import java.io.Serializable;

import unnamed.ShareData;

/**
 * Gives the share sheet what to share to each social media. It travels in the sheet's arguments
 * and intents, so it is Serializable.
 */
public interface IShareDataAdapter extends Serializable {

    /**
     * @return what to share to socialMedia, or null when there is nothing to share there
     */
    ShareData getShareData(YdSocialMedia socialMedia);
}
