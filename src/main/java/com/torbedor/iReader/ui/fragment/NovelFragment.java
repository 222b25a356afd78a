package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The reader's page hosted in the app (its main page, bookshelf, store, a channel or "mine"), as
 * the arguments' "type" says. The reader's pages are not part of this app, so the page is empty.
 */
public class NovelFragment extends BaseFragment {

    public static NovelFragment newInstance(Bundle args) {
        NovelFragment fragment = new NovelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * A back press goes to the page; false when it leaves it to the activity.
     */
    public boolean handleBackPress() {
        return onBackPress();
    }
}
