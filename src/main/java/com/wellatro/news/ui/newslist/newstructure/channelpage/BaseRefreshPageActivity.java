/*
 * Base for channel pages that host video. It forwards activity lifecycle steps and back presses to
 * the VideoManager singleton. When the layout has a float view, it also wires VR and normal video
 * presenters to that view. Subclasses choose the video type through getVideoType and call
 * setupVideoViews once their content view exists.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import unnamed.FragmentBinder;
import unnamed.PageParams;
import unnamed.VideoPresenter;

public abstract class BaseRefreshPageActivity extends HipuBaseAppCompatActivity {
    /** The tag of the page's log lines: the class's simple name. */
    protected final String logTag = getClass().getSimpleName();
   /**
    * Built by setupVideoViews; both stay null when no float view is given.
    */
   protected PageParams.Config vrVideoConfig;
    protected PageParams.Config normalVideoConfig;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager.getInstance().onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager.getInstance().onActivityPaused(this);
        // When the activity is finishing, VideoManager hears of the destruction at pause and again
        // in onDestroy.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroyed(this);
        }
    }

    @Override
    public void onDestroy() {
        VideoManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The video manager gets the back press first; the activity handles it only when the
        // manager cannot.
        if (VideoManager.getInstance().canHandleBack()) {
            VideoManager.getInstance().handleBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void setupVideoViews(@Nullable FloatView floatView) {
        if (floatView != null) {
            // Both configs use the same arguments, 40 and getVideoType(); they differ only in
            // which presenter type receives them.
            vrVideoConfig = PageParams.create(40, getVideoType());
            normalVideoConfig = PageParams.create(40, getVideoType());
            VideoManager.getInstance().setToolbarContainer(BaseRefreshPageActivity.this, getBaseToolbarContainer());
            VideoManager.getInstance().bindFloatView(BaseRefreshPageActivity.this, floatView,
                    VideoPresenterFactory.createPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, vrVideoConfig, FragmentBinder.getDefault()),
                    VideoPresenterFactory.createPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, normalVideoConfig, FragmentBinder.getDefault())
            );
            VideoPresenter normalVideoPresenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
            // Both presenters are registered with FragmentBinder, but only the normal one is
            // attached.
            FragmentBinder.register(BaseRefreshPageActivity.this, normalVideoPresenter);
            FragmentBinder.register(BaseRefreshPageActivity.this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
            FragmentBinder.attach(BaseRefreshPageActivity.this, normalVideoPresenter);
        }
    }
    /**
     * Whether the page's list may be pulled to refresh; the push pages turn it off.
     */
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    protected int getVideoType(){
        // Default type passed to PageParams.create; subclasses override it to change both configs.
        return 0;
    }
}
