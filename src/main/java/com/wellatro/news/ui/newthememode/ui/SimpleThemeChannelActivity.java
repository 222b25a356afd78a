/*
 * Hosts a theme channel's list in a single fragment container built in code. Callers build the
 * intent with generateIntent or launch, which put the channel, source type and launch mode in the
 * extras. onCreate reads the channel and source type back and titles the toolbar. On a first
 * creation it also adds a ThemeChannelFragment built from that data.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.ThemeChannelFragment;
import unnamed.ThemeInfo2;

/**
 * A theme channel page: the theme channel's list (ThemeChannelFragment), titled with its name.
 */
public class SimpleThemeChannelActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the extra is missing; the title then falls back to the string resource and no
        // fragment is added.
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setToolbarTitle(channel != null ? channel.name : getString(R.string.theme_channel_title));
        // Skipped when state is restored, because the fragment manager re-adds the saved fragment
        // itself and a second add would stack a duplicate.
        if (savedInstanceState == null && channel != null) {
            // Source type defaults to 0 when the extra is absent.
            ChannelData channelData = ChannelData.newBuilder()
                    .setChannel(channel)
                    .setSourceType(getIntent().getIntExtra("source_type", 0))
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ThemeChannelFragment.newInstance(channelData))
                    .commit();
        }
    }

    public static Intent generateIntent(Activity activity, Channel channel, int sourceType, int launchMode) {
        Intent intent = new Intent(activity, SimpleThemeChannelActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("launch_mode", launchMode);
        return intent;
    }

    public static void launch(Activity activity, Channel channel, int sourceType) {
        activity.startActivity(generateIntent(activity, channel, sourceType, 0));
    }

    public static void launch(Activity activity, Channel channel, ThemeInfo2 themeInfo) {
        activity.startActivity(generateIntent(activity, channel, 0, 0));
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // A context that is not an activity has no task to start into, so the new-task flag is
        // added before starting.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
