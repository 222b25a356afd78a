package com.wellatro.news.follow.presentation.ui;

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
 * A user's friends: the people they follow (0) or their fans (1).
 */
public class UserFriendActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(getIntent().getStringExtra("user_token"));
        setContentView(content);
        setToolbarTitle(getString(R.string.user_friend_title));
    }

    public static void launchActivity(Context context, String userToken, int tab) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("user_token", userToken);
        intent.putExtra("tab", tab);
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
