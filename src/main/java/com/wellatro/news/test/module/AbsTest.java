package com.wellatro.news.test.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One entry of the internal test screen: an id, a name, a short description and the row view
 * that runs it. Tests travel inside their module's Serializable, so they keep no view state.
 */
public abstract class AbsTest implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract String id();

    public abstract String name();

    /**
     * The brief introduction shown on a long press; the name unless a test says more.
     */
    public String desc() {
        return name();
    }

    /**
     * Builds the row for this test; the caller adds it to parent.
     */
    public abstract View provideContentView(Context context, ViewGroup parent);
}
