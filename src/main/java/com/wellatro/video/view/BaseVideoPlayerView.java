package com.wellatro.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wellatro.video.model.IVideoData;

import unnamed.VideoPresenter;

/**
 * The view a video plays in, driven by its presenter. This build has no player engine, so nothing
 * plays in it.
 */
public class BaseVideoPlayerView extends FrameLayout {
    protected VideoPresenter presenter;

    public BaseVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The video has played to its end. */
    public void onPlayComplete(IVideoData videoData) {
    }

    /** Whether the video may go on playing in the small floating window. */
    public boolean isFloatable() {
        return true;
    }

    public void setPresenter(VideoPresenter presenter) {
        this.presenter = presenter;
    }
}
