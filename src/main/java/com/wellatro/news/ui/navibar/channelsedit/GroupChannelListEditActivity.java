package com.wellatro.news.ui.navibar.channelsedit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.RecommendChannelLoader;

/**
 * Edits the channels of a group (extras "group_id" and "group_fromid"): it lists the group's
 * channels, then the recommended channels the user has not subscribed; a tap on one of the group's
 * unsubscribes it, a tap on a recommended one subscribes it to the group (ChannelManager, through
 * the server). The list follows the user's groups.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity implements ChannelManager.ChannelListener {
    private final List<Channel> recommended = new ArrayList<>();
    private LinearLayout rows;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
        String groupFromId = getIntent().getStringExtra("group_fromid");
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView list = new ScrollView(this);
        list.addView(rows);
        setContentView(list);
        setToolbarTitle(getString(R.string.channel_edit_title));
        ChannelManager.getInstance().addListener(this);
        onGroupListChanged();
        RecommendChannelLoader.loadRecommendChannels(this, groupId, groupFromId)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) {
                        if (result.status != Result.FAILED && result.channels != null) {
                            recommended.addAll(result.channels);
                            onGroupListChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        ChannelManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /** Lists the group's channels, then the recommended ones that are not in it. */
    @Override
    public void onGroupListChanged() {
        rows.removeAllViews();
        addRow(null, getString(R.string.channel_edit_mine));
        for (Channel channel : ChannelManager.getInstance().getChannelsInGroup(groupId)) {
            addRow(channel, channel.name);
        }
        addRow(null, getString(R.string.channel_edit_recommended));
        for (Channel channel : recommended) {
            if (!ChannelManager.getInstance().isSubscribed(channel, groupId)) {
                addRow(channel, channel.name);
            }
        }
    }

    /** A row of the channel (a tap unsubscribes or subscribes it), or a heading without one. */
    private void addRow(final Channel channel, String text) {
        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, rows, false);
        row.setText(text);
        if (channel != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChannelManager.getInstance().isSubscribed(channel, groupId)) {
                        // Once deleted it shows among the ones to add, once: the group's copy of a
                        // recommended channel is another object with the same id.
                        boolean listed = false;
                        for (Channel other : recommended) {
                            listed |= TextUtils.equals(other.id, channel.id);
                        }
                        if (!listed) {
                            recommended.add(0, channel);
                        }
                        ChannelManager.getInstance().deleteChannel(channel, null);
                    } else {
                        ChannelManager.getInstance().addChannel(groupId, channel, "group_channel_edit", null, null);
                    }
                }
            });
        }
        rows.addView(row);
    }

    /**
     * The recommended channels of a group: the status (FAILED when they could not be loaded) and
     * the channels the user may still subscribe (null when the server sent none).
     */
    public static class Result {
        public static final int FAILED = -1;

        public final int status;
        public final LinkedList<Channel> channels;

        public Result(int status, LinkedList<Channel> channels) {
            this.status = status;
            this.channels = channels;
        }
    }
}
