package com.wellatro.cleanmvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

/**
 * A presenter that follows its page's lifecycle: a page may call these itself, or add the
 * presenter to its lifecycle, which then calls them.
 */
public interface IPresenter extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    LifecycleOwner getLifecycleOwner();

    /**
     * The page a presenter serves.
     */
    interface IView {
        Context context();
    }
}
