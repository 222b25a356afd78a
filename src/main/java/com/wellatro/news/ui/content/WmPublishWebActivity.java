package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The web page where a we-media author applies or publishes.
 */
public class WmPublishWebActivity extends YdWebViewActivity {

    private long uploadSize;

    public static Intent generateIntentForWemedia(Context context, String url, boolean continueMode) {
        Intent intent = new Intent(context, WmPublishWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("continue_mode", continueMode);
        return intent;
    }

    public static void launchActivity(Context context, String url) {
        start(context, generateIntentForWemedia(context, url, false));
    }

    /**
     * The size, in bytes, of the file the page uploads.
     */
    public void setUploadSize(long size) {
        uploadSize = size;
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
