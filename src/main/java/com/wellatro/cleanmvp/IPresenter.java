package com.wellatro.cleanmvp;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

/**
 * A presenter that follows its page's lifecycle.
 */
public interface IPresenter {
    void create();

    void resume();

    void pause();

    void destroy();

    LifecycleOwner getLifecycleOwner();

    /**
     * The page a presenter serves.
     */
    interface IView {
        Context context();
    }
}
