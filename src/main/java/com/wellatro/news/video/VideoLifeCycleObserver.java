package com.wellatro.news.video;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.Fragment;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import unnamed.FragmentBinder;
import unnamed.PageEnumProvider;
import unnamed.PageParams;

/**
 * Plays a fragment's list videos in its floating view and follows the fragment's lifecycle:
 * playback is allowed while it is resumed, paused with it (unless videos keep playing in the
 * background) and released when it is destroyed.
 */
public class VideoLifeCycleObserver implements LifecycleObserver {
    private final Fragment fragment;

    public VideoLifeCycleObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The floating view the fragment's videos play in, with the normal video player.
     */
    public void setFloatView(FloatView floatView) {
        if (floatView == null) {
            return;
        }
        int page = fragment instanceof PageEnumProvider ? ((PageEnumProvider) fragment).getPageEnumId() : 0;
        VideoManager.getInstance().bindFloatView(fragment, floatView,
                VideoPresenterFactory.createPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                        PageParams.create(page, 0), FragmentBinder.getDefault()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentResumed(fragment);
        videoManager.setPlayEnabled(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.onFragmentPaused(fragment);
        videoManager.setPlayEnabled(false);
        if (!videoManager.isKeepPlayingInBackground()) {
            videoManager.pausePlayback();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        VideoManager.getInstance().releaseFragment(fragment);
    }
}
