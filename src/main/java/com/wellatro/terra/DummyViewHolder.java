/*
 * Builds a row whose view is gone, has zero height and spans the parent's width, so a card the
 * list cannot show takes no room.
 */
package com.wellatro.terra;

import android.view.View;
import android.view.ViewGroup;

import unnamed.BindableViewHolder;

/**
 * An empty row, for cards the list cannot show.
 */
public class DummyViewHolder extends BindableViewHolder<Object, Object> {

    public DummyViewHolder(ViewGroup parent) {
        // The view is needed before super runs, so a static helper builds it.
        super(emptyView(parent));
    }

    private static View emptyView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        view.setVisibility(View.GONE);
        return view;
    }
}
