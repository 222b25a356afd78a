package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

import org.greenrobot.eventbus.EventBus;

import unnamed.BindableViewHolder;
import unnamed.ChannelManager;
import unnamed.WeMediaViewHolder;

/**
 * A we-media account in a feed: the followed list's row (WeMediaViewHolder) with its follow
 * button. A tap opens the account's profile feed; the button follows or unfollows its channel.
 */
public class WeMediaCardViewHolder extends BindableViewHolder<WeMediaCard, Object> implements WeMediaViewHolder.WeMediaListener {
    private final WeMediaViewHolder row;

    public WeMediaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.followed_yidianhao_item_new);
        row = new WeMediaViewHolder(itemView, this);
    }

    @Override
    public void onBindWithExtra(WeMediaCard card, Object extra) {
        row.bind(card, getAdapterPosition());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        if (!EventBus.getDefault().isRegistered(row)) {
            EventBus.getDefault().register(row);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // The row registers itself when bound; it hears follow states only while shown.
        EventBus.getDefault().unregister(row);
    }

    @Override
    public void onItemClick(Card card, int pos) {
        ProfileFeedActivityV2.launchActivity(getContext(), ((WeMediaCard) card).mChannel.fromId);
    }

    @Override
    public void onFollowClick(Card card) {
        ChannelManager.getInstance().subscribeChannel(((WeMediaCard) card).mChannel, "newsListView", null);
    }

    @Override
    public void onUnfollowClick(Card card) {
        ChannelManager.getInstance().unsubscribe(((WeMediaCard) card).mChannel.id);
        ChannelManager.getInstance().unsubscribe(((WeMediaCard) card).mChannel.fromId);
    }
}
