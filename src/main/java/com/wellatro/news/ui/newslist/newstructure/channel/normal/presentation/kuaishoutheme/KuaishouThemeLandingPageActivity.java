/*
 * Hosts one theme channel of short videos as a full page. launch packs the Channel into the
 * intent, and onCreate unpacks it, titles the toolbar and places a KuaishouThemeChannelFragment,
 * built from a ChannelData around that channel, into a container made in code.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.KuaishouThemeChannelFragment;

/**
 * The landing page of a short-video theme channel: the theme's videos
 * (KuaishouThemeChannelFragment), titled with its name.
 */
public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the same "channel" key that launch writes; it is null when the extra is
        // absent, and the title then falls back to the theme_channel_title string.
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        FrameLayout container = new FrameLayout(this);
        // The id must be set before the fragment transaction, because the transaction looks up its
        // container by R.id.fragment_container.
        container.setId(R.id.fragment_container);
        setContentView(container);
        setToolbarTitle(channel != null ? channel.name : getString(R.string.theme_channel_title));
        // On recreation savedInstanceState is non-null and the fragment manager restores the
        // earlier fragment, so adding again would stack a second one. With no channel, the page
        // shows only its title.
        if (savedInstanceState == null && channel != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, KuaishouThemeChannelFragment.newInstance(
                            ChannelData.newBuilder().setChannel(channel).build()))
                    .commit();
        }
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
}
