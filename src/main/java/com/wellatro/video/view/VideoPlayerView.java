/*
 * A BaseVideoPlayerView that hides itself once playback completes, reports that it cannot float,
 * and stores its presenter by plain assignment.
 */
package com.wellatro.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.model.IVideoData;

import unnamed.VideoPresenter;

public class VideoPlayerView extends BaseVideoPlayerView {

    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPlayComplete(IVideoData videoData) {
        // The base completion handling runs first, and the view is set to GONE only afterward.
        super.onPlayComplete(videoData);
        setVisibility(GONE);
    }

    @Override
    public boolean isFloatable() {
        return false;
    }

    @Override
    public void setPresenter(VideoPresenter presenter) {
        this.presenter = presenter;
    }
}
