/*
 * Shows one stock channel as a single page, reusing SingleNormalChannelPageActivity and swapping
 * only the content fragment for a StockChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.StockChannelFragment;

/**
 * The page of one stock channel, shown as a single channel page.
 */
public class SingleStockChannelPageActivity extends SingleNormalChannelPageActivity {

    public static void launch(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, SingleStockChannelPageActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment() {
        // channelData is the field inherited from SingleNormalChannelPageActivity; this hook only
        // chooses which fragment is built from it.
        return StockChannelFragment.newInstance(channelData);
    }
}
