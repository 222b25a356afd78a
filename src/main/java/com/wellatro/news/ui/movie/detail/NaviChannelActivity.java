/*
 * Builds a Channel from the intent's extras, hosts a PlainChannelFragment for it, and keeps the
 * toolbar title in step with the channel's name. This activity registers itself as the fragment's
 * update listener, so a name that arrives with the list replaces the placeholder title through
 * onUpdate. Both launchActivity overloads put only the channel id, so a launch through them shows
 * the navi_channel_title string until onUpdate brings a non-empty name.
 */
package com.wellatro.news.ui.movie.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

import unnamed.PlainChannelFragment;

/**
 * A channel opened from the navigation cards (a film's channel): its list (PlainChannelFragment),
 * titled with the channel's name ("channelname", else the name its list brings). Without a
 * channel id the list is that of the "keywords".
 */
public class NaviChannelActivity extends HipuBaseAppCompatActivity implements IChannelPresenter.UpdateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channel channel = new Channel();
        // id and fromId both take the channelid extra, which is null when it is absent.
        channel.id = channel.fromId = getIntent().getStringExtra("channelid");
        // hasExtra decides, so a keywords extra that is present but null still wins over
        // channelname.
        channel.name = getIntent().hasExtra("keywords")
                ? getIntent().getStringExtra("keywords") : getIntent().getStringExtra("channelname");
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setToolbarTitle(TextUtils.isEmpty(channel.name) ? getString(R.string.navi_channel_title) : channel.name);
        // After a recreation no fragment is added, and setUpdateListener is not called again here.
        if (savedInstanceState == null) {
            PlainChannelFragment fragment = PlainChannelFragment.newInstance(ChannelData.newBuilder()
                    .setChannel(channel)
                    .setSourceType(getIntent().getIntExtra("source_type", 1))
                    .build());
            fragment.setUpdateListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onUpdate(Channel channel) {
        // An empty name keeps the current title, so a list without a name does not blank the
        // toolbar.
        if (!TextUtils.isEmpty(channel.name)) {
            setToolbarTitle(channel.name);
        }
    }

    public static void launchActivity(Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        start(context, intent);
    }

    public static void launchActivity(Activity activity, String channelId) {
        // The cast selects the Context overload; without it, overload resolution would pick this
        // Activity method and it would call itself endlessly.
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
