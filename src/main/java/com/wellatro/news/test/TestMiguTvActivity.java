package com.wellatro.news.test;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.MiguChannelFragment;

/**
 * The internal Migu TV test page, opened from the test screen: the Migu TV channel's page (its
 * categories and TV channels), whose programs go through the TV plug-in.
 */
public class TestMiguTvActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setToolbarTitle("咪咕");
        if (savedInstanceState == null) {
            Channel channel = new Channel();
            channel.fromId = "t2214612";
            ChannelData channelData = ChannelData.newBuilder().setChannel(channel).setSourceType(1).build();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MiguChannelFragment.newInstance(channelData, new MiguClassify()))
                    .commit();
        }
    }
}
