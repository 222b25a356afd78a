package com.wellatro.news.presenter;

import unnamed.VideoPresenter;

/**
 * Makes the presenter of each kind of video player, with its page settings and the fragment it is
 * bound to.
 */
public class VideoPresenterFactory {

    /** The kinds of player. */
    public enum VIDEO_TYPE {
        NORMAL_VIDEO, VR_VIDEO, CONTINUOUS_VIDEO, CONTINUOUS_VIDEO_V2
    }

    /** A player's kind, its view and its presenter. */
    public static class PresenterConfig {
        public final VIDEO_TYPE type;
        public final Object view;
        public Object presenter;

        public PresenterConfig(VIDEO_TYPE type, Object view) {
            this.type = type;
            this.view = view;
        }
    }

    private VideoPresenterFactory() {
    }

    /** The presenter of a player of that kind, for a page with pageParams, bound through binder. */
    public static PresenterConfig create(VIDEO_TYPE type, Object pageParams, Object binder) {
        PresenterConfig config = new PresenterConfig(type, null);
        config.presenter = new VideoPresenter(type);
        return config;
    }

    public static PresenterConfig createPresenter(VIDEO_TYPE type, Object pageParams, Object binder) {
        return create(type, pageParams, binder);
    }
}
