package com.wellatro.news.ui.navibar.channelsedit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
 * channels, then the recommended channels the user has not subscribed; a tap on a recommended one
 * subscribes it.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity {
    private final List<Channel> recommended = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int groupChannelCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("group_id");
        String groupFromId = getIntent().getStringExtra("group_fromid");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        for (Channel channel : ChannelManager.getInstance().getChannelsInGroup(groupId)) {
            adapter.add(channel.name);
        }
        groupChannelCount = adapter.getCount();
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - groupChannelCount;
                if (index >= 0 && index < recommended.size()) {
                    ChannelManager.getInstance().subscribeChannel(recommended.get(index), "group_channel_edit", null);
                }
            }
        });
        setContentView(list);
        RecommendChannelLoader.loadRecommendChannels(this, groupId, groupFromId)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) {
                        if (result.status != Result.FAILED && result.channels != null) {
                            for (Channel channel : result.channels) {
                                recommended.add(channel);
                                adapter.add(channel.name);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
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
