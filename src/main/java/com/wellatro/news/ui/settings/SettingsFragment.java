/*
 * Inflates the settings layout and sends clicks from all seven rows to one onClick, which picks
 * the screen by view id. The account and blocked-content rows go through those screens' launch
 * helpers. The other five start their activities with a plain Intent from the host activity.
 */
package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;

/**
 * The rows of the settings page, each opening its screen: account and security, blocked content,
 * social accounts, the user's QR code, recommending the app, recommended apps, and about.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment's returned view is
        // added to it by the fragment system.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.settings_account).setOnClickListener(this);
        view.findViewById(R.id.settings_block).setOnClickListener(this);
        view.findViewById(R.id.settings_social).setOnClickListener(this);
        view.findViewById(R.id.settings_qrcode).setOnClickListener(this);
        view.findViewById(R.id.settings_recommend).setOnClickListener(this);
        view.findViewById(R.id.settings_apps).setOnClickListener(this);
        view.findViewById(R.id.settings_about).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the seven rows does nothing.
        int id = v.getId();
        if (id == R.id.settings_account) {
            // The account-and-security row opens the mobile binding screen, not a separate account
            // page.
            BindMobileActivity.launch(getActivity());
        } else if (id == R.id.settings_block) {
            BlockManagementActivity.launch(getActivity());
        } else if (id == R.id.settings_social) {
            startActivity(new Intent(getActivity(), BindSocialActivity.class));
        } else if (id == R.id.settings_qrcode) {
            startActivity(new Intent(getActivity(), UserQrActivity.class));
        } else if (id == R.id.settings_apps) {
            startActivity(new Intent(getActivity(), AppRecommendationActivity.class));
        } else if (id == R.id.settings_recommend) {
            startActivity(new Intent(getActivity(), RecommendToFriendActivity.class));
        } else if (id == R.id.settings_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        }
    }
}
