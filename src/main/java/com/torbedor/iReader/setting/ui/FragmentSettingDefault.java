package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The reader's general settings: the switch of the bookshelf's recommendations, which is usable
 * once its state has been read from the server.
 */
public class FragmentSettingDefault extends BaseFragment {
    SwitchCompat mRecommendSwitch;
    boolean mRecommendStatusLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRecommendSwitch = new SwitchCompat(inflater.getContext());
        mRecommendSwitch.setEnabled(false);
        return mRecommendSwitch;
    }

    void onRecommendStatusLoadFailed() {
        mRecommendSwitch.setEnabled(false);
    }

    void onRecommendStatusLoadFinished() {
        if (mRecommendStatusLoaded) {
            mRecommendSwitch.setEnabled(true);
        }
    }
}
