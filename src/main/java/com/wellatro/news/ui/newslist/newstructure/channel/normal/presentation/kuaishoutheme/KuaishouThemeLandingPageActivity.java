package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The landing page of a short-video theme channel.
 */
public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText(channelName());
        setContentView(content);
        setToolbarTitle(getString(R.string.theme_channel_title));
    }

    public static void launch(Activity activity, Channel channel) {
        Intent intent = new Intent(activity, KuaishouThemeLandingPageActivity.class);
        intent.putExtra("channel", channel);
        activity.startActivity(intent);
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

    private String channelName() {
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        return channel != null ? channel.name : null;
    }
}
