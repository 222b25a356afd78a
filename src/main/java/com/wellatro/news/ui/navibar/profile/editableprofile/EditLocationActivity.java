package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CityListFragment;
import unnamed.GlobalDataCache;

/**
 * Edits the user's city, which is kept in the account: the city list, whose picked city comes
 * back to the profile page as this page's result.
 */
public class EditLocationActivity extends HipuBaseAppCompatActivity {

    /** The request whose result, the picked city, the profile page takes. */
    public static final int REQUEST_CITY = 56789;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, EditLocationActivity.class), REQUEST_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setToolbarTitle(getString(R.string.edit_profile_city));
        if (savedInstanceState == null) {
            HipuAccount account = GlobalDataCache.getInstance().getAccount();
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    CityListFragment.newInstance(account != null ? account.location : null, null, true)).commit();
        }
    }
}
