/*
 * Push-opened variant of the Migu channel page with the same push behaviour. It reports the push
 * click after the parent's onCreate, marks shares as coming from push, opens the push topic before
 * going back, and turns off pull-to-refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

import unnamed.ChannelPushActions;
import unnamed.ShareBottomSheetDialogFragment;

public class PushMiguChannelPageActivity extends MiguNormalChannelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses channelData inherited from the parent, so it runs only after super.onCreate.
        reportPushChannelClick();
    }

    @Override
    protected void showShareDialog() {
        ChannelShareDataAdapter shareDataAdapter  = new ChannelShareDataAdapter(channelData.channel);
        // The from-push flag is set on the adapter before the dialog is built from it.
        shareDataAdapter.setFromPush(true);
        ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                .setShareDataAdapter(shareDataAdapter))
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        ChannelPushActions.openPushTopic(this);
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
