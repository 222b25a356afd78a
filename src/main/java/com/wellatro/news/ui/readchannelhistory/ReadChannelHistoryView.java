package com.wellatro.news.ui.readchannelhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelTipEvent;
import unnamed.ReadChannelHistoryPref;

/**
 * The read-history tip above a page's channels: after a channel with read history (backFlag 1)
 * was refreshed often, it reminds the user of the content they read there. Closing it counts
 * towards hiding it for days; tapping it marks the content as followed. Both hide it.
 */
public class ReadChannelHistoryView extends YdFrameLayout {

    private String channelId;

    public ReadChannelHistoryView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.read_channel_history_view, this);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadChannelHistoryPref.getInstance().setClickContent(channelId, true);
                setVisibility(GONE);
            }
        });
        findViewById(R.id.read_history_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadChannelHistoryPref.getInstance().recordClose(channelId);
                setVisibility(GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelTipEvent event) {
        channelId = event.channelId;
        setVisibility(ReadChannelHistoryPref.getInstance().shouldShowTip(channelId) ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
