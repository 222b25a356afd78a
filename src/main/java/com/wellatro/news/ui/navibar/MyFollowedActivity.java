package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MyFollowedFragment;
import unnamed.UserIdProvider;

/**
 * The list of what a user follows.
 */
public class MyFollowedActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setToolbarTitle(getString(R.string.my_followed_title));
        if (savedInstanceState == null) {
            // The user's own list leads also to the user's apps, stocks, books and topics.
            String userId = getIntent().getStringExtra("user_id");
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    MyFollowedFragment.newInstance(userId, UserIdProvider.isCurrentUser(userId))).commit();
        }
    }

    public static void launchActivity(Context context, String userId, boolean showWeMedia) {
        launchActivity(context, userId, showWeMedia, false);
    }

    /**
     * @param showWeMedia   true opens the we-media part of the list
     * @param fromTutorial  true when the we-media tutorial opened it
     */
    public static void launchActivity(Context context, String userId, boolean showWeMedia, boolean fromTutorial) {
        Intent intent = new Intent(context, MyFollowedActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("show_wemedia", showWeMedia);
        intent.putExtra("from_tutorial", fromTutorial);
        start(context, intent);
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
