/*
 * A horizontally scrolling RecyclerView that shows recommended channels as tiles, each with a
 * photo and a name, and opens the matching channel when a tile is tapped. setData stores the list
 * and then installs the inner adapter on first use, or notifies it to rebind on later calls. The
 * adapter reads the view's channels field directly, so the view and the adapter share that list. A
 * tap builds a Channel from the tile's card. The channel opens in a tab if it is already
 * subscribed, and through the search-channel screen otherwise.
 */
package com.wellatro.news.ui.movie.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelNavigator;
import unnamed.CommonBusinessModule;

public class ActorCardView extends RecyclerView {
    private List<RecommendChannelCard> channels;
    private ActorAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    public ActorCardView(Context context) {
        this(context, null);
    }

    public ActorCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Items are laid out left to right, not reversed.
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setData(List<RecommendChannelCard> channels) {
        this.channels = channels;
        refreshAdapter();
    }

    /**
     * The adapter is created on the first setData. Later calls only notify it, because it reads
     * channels directly and sees the new list without being reinstalled.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ActorAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class ActorAdapter extends RecyclerView.Adapter<ActorViewHolder> {

        @Override
        public void onBindViewHolder(ActorViewHolder holder, int position) {
            bindActorViewHolder(holder, position);
        }

        @Override
        public ActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createActorViewHolder(parent, viewType);
        }

        public ActorViewHolder createActorViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_actor_infor,
                            parent, false);
            return new ActorViewHolder(itemView);

        }

        public void bindActorViewHolder(ActorViewHolder holder, int position) {
            // For a null entry, the holder's card is set to null and its views keep whatever they
            // showed before.
            RecommendChannelCard card = channels.get(position);
            holder.card = card;
            if (card != null) {
                holder.photoView.setImageUrl(card.image, 4, true);
                holder.nameView.setText(card.name);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no items.
            return channels == null ? 0 : channels.size();
        }
    }

    @NBSInstrumented
    public static class ActorViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        TextView nameView;
        YdNetworkImageView photoView;
        public RecommendChannelCard card;

        public ActorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.actor_name);
            photoView = (YdNetworkImageView) itemView.findViewById(R.id.actor_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The enter call opens the instrumentation span here, and the matching exit call at
            // the end closes it, so the span covers the whole handler.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Channel channel = new Channel();
            channel.id = card.id;
            channel.fromId = channel.id;
            // An id starting with "m" marks the channel as media. For example, "m123" gets type
            // "media", while "123" keeps the default type.
            if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
                channel.type = "media";
            }
            channel.name = card.name;
            // For a subscribed channel, the id is replaced by the id of the local channel with the
            // same name, if one is found, before it opens in a tab.
            if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                Channel channel1 = ChannelManager.getInstance().getChannelByName(channel.name);
                if (channel1 != null) {
                    channel.id = channel1.id;
                }
                // The view's context must be an Activity for this cast and the one in the search
                // branch.
                ChannelNavigator.openChannelByTab((Activity) v.getContext(),
                        channel, "");
            } else {
                ChannelNavigator.openSearchChannel((Activity) v.getContext(),
                        channel);
            }

            // The log fields hold the channel's final id (after any lookup by name), its original
            // fromId and its name, plus the appId and channelId from CommonBusinessModule.
            ContentValues logParams = new ContentValues();
            logParams.put("channelId", channel.id);
            logParams.put("channelFromId", channel.fromId);
            logParams.put("channelName", channel.name);
            logParams.put("groupId", CommonBusinessModule.getInstance().appId);
            logParams.put("groupFromId", CommonBusinessModule.getInstance().channelId);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
