package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BaseListFragment;
import unnamed.ProfileFeedFragment;
import unnamed.UserIdProvider;

/**
 * The profile page of a user or a we-media account: the profile's feed for the id the launch
 * intent carries (a user's utk, or a we-media channel's fromId).
 */
public class ProfileFeedActivityV2 extends HipuBaseAppCompatActivity {

    private static final String EXTRA_PROFILE_ID = "profile_id";

    /** The feed the page shows now, once one has been shown. */
    private BaseListFragment<?> currentFragment;

    /** Puts the profile id into an intent that opens this page. */
    public static void encapsulateDataIntoLaunchIntent(Intent intent, String profileId) {
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
    }

    /** Opens the profile page of that id; nothing happens for an empty id. */
    public static void launchActivity(Context context, String profileId) {
        if (context == null || TextUtils.isEmpty(profileId)) {
            return;
        }
        Intent intent = new Intent(context, ProfileFeedActivityV2.class);
        encapsulateDataIntoLaunchIntent(intent, profileId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Told by a feed of the page when it is shown.
     */
    public void setCurrentFragment(BaseListFragment<?> fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Told by the feed when the profile's account is deleted. The page shows no follow button of
     * its own, so there is nothing to turn off here.
     */
    public void disableFollowBtn() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String profileId = getIntent().getStringExtra(EXTRA_PROFILE_ID);
        if (TextUtils.isEmpty(profileId)) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            boolean isSelf = TextUtils.equals(profileId, UserIdProvider.getUserId());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ProfileFeedFragment.newInstance(profileId, null, isSelf,
                            false, null, null))
                    .commit();
        }
    }
}
