package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.YdWebViewActivity;

/**
 * A topic page (a question and its answers), shown as a web page.
 */
public class TopicWebActivity extends YdWebViewActivity {

    /**
     * The page the topics start from.
     */
    private static final String DEFAULT_URL = "https://atlas.example/quora/";

    public static Intent generateIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, TopicWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static void launch(Activity activity, String url) {
        activity.startActivity(generateIntent(activity, url));
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void launchDefault(Context context) {
        launch(context, DEFAULT_URL);
    }

    /**
     * Turns the page to landscape (true) or back to portrait.
     */
    public void changeOrientation(boolean landscape) {
        setRequestedOrientation(landscape ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
