package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's "mine" page, driven by MinePresenter: the presenter tells it whether the user is
 * signed in and how many messages are unread, the avatar frame, and the activity menus, and asks
 * it to refresh. The page shows the sign-in state and the unread count.
 */
public class MineHostFragment extends BaseFragment {

    private TextView stateView;
    private boolean loggedIn;
    private int unread;
    private String avatarFrameUrl;
    private final List<Object> actMenus = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        stateView = new TextView(inflater.getContext());
        stateView.setGravity(Gravity.CENTER);
        bind();
        return stateView;
    }

    /** Shows the state again. */
    public void refresh() {
        bind();
    }

    /** Shows the page of a user who is not signed in. */
    public void bindUnLoginView() {
        updateState(false, 0);
    }

    public void updateState(boolean loggedIn, int unread) {
        this.loggedIn = loggedIn;
        this.unread = unread;
        bind();
    }

    /** Shows the data of a signed-in user. */
    public void bindData(MineData data) {
        updateState(true, unread);
    }

    /** The frame drawn around the avatar. */
    public void setAvatarFrame(String url) {
        avatarFrameUrl = url;
    }

    /** The activity menus shown on the page. */
    public void updateActMenus(List<?> menus) {
        actMenus.clear();
        if (menus != null) {
            actMenus.addAll(menus);
        }
    }

    private void bind() {
        if (stateView != null) {
            stateView.setText(loggedIn ? String.valueOf(unread) : "");
        }
    }
}
