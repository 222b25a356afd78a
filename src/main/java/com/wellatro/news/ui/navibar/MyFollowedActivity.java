package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The list of what a user follows.
 */
public class MyFollowedActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(getIntent().getStringExtra("user_id"));
        setContentView(content);
        setToolbarTitle(getString(R.string.my_followed_title));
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
