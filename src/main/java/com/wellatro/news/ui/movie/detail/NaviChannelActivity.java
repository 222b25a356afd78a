package com.wellatro.news.ui.movie.detail;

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
 * A channel opened from the navigation cards.
 */
public class NaviChannelActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(getIntent().getStringExtra("channelid"));
        setContentView(content);
        setToolbarTitle(getString(R.string.navi_channel_title));
    }

    public static void launchActivity(Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        start(context, intent);
    }

    public static void launchActivity(Activity activity, String channelId) {
        launchActivity((Context) activity, channelId);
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
