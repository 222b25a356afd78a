package com.torbedor.iReader.ui.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The presenter of one of the reader's pages: it holds the page (mView) and follows the page's
 * lifecycle through the on* calls, which subclasses extend.
 */
public class FragmentPresenter<V extends BaseFragment> {
    protected V mView;

    public FragmentPresenter(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * Whether the page is still shown in an activity, so the presenter may update it.
     */
    public boolean isViewAttached() {
        return mView != null && mView.getActivity() != null;
    }

    /**
     * Handles a message of the page's handler; false when the presenter does not handle it.
     */
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
