/*
 * Shows up to 15 recommended channels from a WeMediaRecommendCard, all in one view type. Each
 * holder gets its own ChannelItemPresenter wrapping the listener, and on every bind the presenter
 * learns the row's position. Profile, follow, unfollow and state-refresh taps therefore reach the
 * listener as "select this channel, then act at this position". Follow state changes come back
 * through each presenter's callback, which reposts them as a BooleanFlagsEvent on the default
 * EventBus.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeMediaRecommendAdapter extends RecyclerView.Adapter<RecommendedWeMediaHolder> {
    /**
     * Copied from the card and capped at 15 entries, matching the initial capacity.
     */
    private final List<Channel> channels = new ArrayList<>(15);
    private Card currentCard;
    private final LayoutInflater inflater;
    private WeMediaRecommendCard recommendCard;
    private WeMediaCallbacks.WeMediaAdapterListener listener;
    private RefreshData refreshData;

    public WeMediaRecommendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(WeMediaCallbacks.WeMediaAdapterListener listener) {
        this.listener = listener;
    }

    public void bind(RefreshData refreshData, Card currentCard) {
        this.refreshData = refreshData;
        this.currentCard = currentCard;
    }

    public void setCard(Card card) {
        // Other card types are ignored, which leaves the current list unchanged.
        if (card instanceof WeMediaRecommendCard) {
            this.recommendCard = (WeMediaRecommendCard) card;
            this.refreshChannels();
        }
    }

    private void refreshChannels() {
        channels.clear();
        if (recommendCard.getChannelList() != null) {
            // For a card with 20 channels, subList(0, 15) keeps the first 15; with 15 or fewer,
            // all are kept.
            if (recommendCard.getChannelList().size() > 15) {
                channels.addAll(recommendCard.getChannelList().subList(0, 15));
            } else {
                channels.addAll(recommendCard.getChannelList());
            }
        }
        // Notified also when the card has no list, so the emptied row shows no old channels.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecommendedWeMediaHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The presenter captures the listener when the holder is created, so setListener() must
        // run before holders are created for them to reach it.
        ChannelItemPresenter p = new ChannelItemPresenter(listener);
        return new RecommendedWeMediaHolder(parent, p);
    }

    @Override
    public void onBindViewHolder(RecommendedWeMediaHolder h, int position) {
        // The position is reset on every bind because holders are reused for other rows.
        h.bind(channels.get(position));
        ((ChannelItemPresenter) h.getHandler()).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelItemPresenter implements ChannelActions<Channel> {
        private WeMediaCallbacks.WeMediaAdapterListener listener;
        private int position;
        /**
         * Turns each state change into a BooleanFlagsEvent for any EventBus subscriber, such as
         * WeMediaViewHolder, that matches on the key.
         */
        private WeMediaCallbacks.WeMediaAdapterListener.StateListener callback = new WeMediaCallbacks.WeMediaAdapterListener.StateListener() {
            @Override
            public void onFollowStateChanged(String key, boolean loading, boolean visible) {
                EventBus.getDefault().post(new BooleanFlagsEvent(key, loading, visible));
            }
        };

        public ChannelItemPresenter(WeMediaCallbacks.WeMediaAdapterListener listener) {
            this.listener = listener;
        }

        /**
         * Set from onBindViewHolder; it is 0 before the first bind.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public Channel toChannel(Channel channel) {
            return channel;
        }

        @Override
        public void openProfile(Context context, Channel channel) {
            // Every action calls onChannelSelected first and the action second, in that order.
            listener.onChannelSelected(channel);
            listener.onPositionChanged(position);
        }

        @Override
        public void follow(Channel channel) {
            listener.onChannelSelected(channel);
            listener.onFollowAction(position, callback);
        }

        @Override
        public void unfollow(Channel channel) {
            listener.onChannelSelected(channel);
            listener.onUnfollowAction(position, callback);
        }

        @Override
        public void refreshState(Channel channel) {
            // refreshState starts no follow action; it only hands over the state callback.
            listener.onChannelSelected(channel);
            listener.setStateListener(callback);
        }
    }
}
