package com.wellatro.news.view.controller;

import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.model.IVideoData;

/**
 * The share row of the video player's controls: the share targets the user may pick for the video
 * that plays.
 */
public class VideoShareControllerView {

    /** The user picked a share target (item) for the video. */
    public interface OnShareListener {
        void onShare(ShareItem item, IVideoData videoData);
    }
}
