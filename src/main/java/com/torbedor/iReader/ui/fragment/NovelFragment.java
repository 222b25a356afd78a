package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The reader's page hosted in the app (its main page, bookshelf, store, a channel or "mine"), as
 * the arguments' "type" says. Of the reader's pages this build has the bookshelf, which each of
 * them shows.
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
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.setId(View.generateViewId());
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(page.getId(), new BookShelfFragment()).commit();
        }
        return page;
    }

    /**
     * A back press goes to the page; false when it leaves it to the activity.
     */
    public boolean handleBackPress() {
        return onBackPress();
    }
}
