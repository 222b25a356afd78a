/*
 * Push-opened variant of the single-channel page. After the parent's setup it reports the push
 * click, marks shares as coming from push, opens the push topic on back, and turns off
 * pull-to-refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

import unnamed.ChannelPushActions;
import unnamed.ShareBottomSheetDialogFragment;

/**
 * This activity shows the contents which a push message delivered. It shows only one channel.
 */
public class PushChannelPageActivity extends SingleNormalChannelPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which reads channelData from the intent extra; before that
        // call channelData is still null.
        reportPushChannelClick();
    }

    @Override
    protected void showShareDialog() {
        ChannelShareDataAdapter shareDataAdapter  = new ChannelShareDataAdapter(channelData.channel);
        shareDataAdapter.setFromPush(true);
        ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                .setShareDataAdapter(shareDataAdapter))
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        ChannelPushActions.openPushTopic(this);
        // super still applies the parent's back handling, including the home jump after a
        // subscription change made on this page.
        super.onBackPressed();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    private void reportPushChannelClick() {
        ChannelPushActions.reportPushDocClick("clickPushChannel", channelData.channel.id, channelData.pushMeta);
    }
}
