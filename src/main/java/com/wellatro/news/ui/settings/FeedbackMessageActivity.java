package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The user's feedback messages, opened from a web page.
 */
public class FeedbackMessageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackMessageActivity.class));
    }
}
