package unnamed;

import android.content.Context;

import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Adapter that skips refresh and load-more while offline and shows a toast instead. In that case
 * the callback is never called.
 */
public class NetworkGuardedAdapter extends BaseListAdapter {
    public NetworkGuardedAdapter(Context context) {
        setItemFactory(new NetworkListItemFactory(context));
        setErrorItemFactory(new NetworkErrorItemFactory(context));
    }

    @Override
    public void refresh(ListItemData data, ListAdapterCallback.Listener callback) {
        if (!checkNetworkError()) {
            super.refresh(data, callback);
        }
    }

    @Override
    public void loadMore(ListItemData data, ListAdapterCallback.Listener callback) {
        if (!checkNetworkError()) {
            super.loadMore(data, callback);
        }
    }

    /**
     * Tells the listener whether the user follows the media account of the card.
     */
    public void querySubscribeState(ContentCard card, ListAdapterCallback.Listener listener) {
        listener.onSubscribeStateChanged(ChannelManager.getInstance().isSubscribed(mediaChannel(card)), false);
    }

    /**
     * Follows the media account of the card; the listener hears the new state (as from the button).
     */
    public void subscribe(ContentCard card, final ListAdapterCallback.Listener listener) {
        if (checkNetworkError()) {
            return;
        }
        ChannelManager.getInstance().subscribeChannel(mediaChannel(card), "vine", new ChannelManager.ChannelFollowCallback() {
            @Override
            public void onResult(int status, Channel channel) {
                // Status 0: the channel is followed.
                listener.onSubscribeStateChanged(status == 0, true);
            }
        });
    }

    /**
     * Stops following the media account of the card; the listener hears the new state.
     */
    public void unsubscribe(ContentCard card, ListAdapterCallback.Listener listener) {
        if (checkNetworkError()) {
            return;
        }
        boolean removed = ChannelManager.getInstance().unsubscribe(card.WeMediaFromId);
        listener.onSubscribeStateChanged(!removed, true);
    }

    /**
     * Tells the listener whether the user follows the author of the UGC video card.
     */
    public void bind(BaseVideoLiveCard card, ListAdapterCallback.OnFollowResultListener listener) {
        FollowRepositoryImpl.getInstance().isFollowing(card.getUgcInfo().utk)
                .subscribe(followResult(listener));
    }

    /**
     * Follows the author of the UGC video card; the listener hears the new state.
     */
    public void follow(BaseVideoLiveCard card, ListAdapterCallback.OnFollowResultListener listener) {
        if (checkNetworkError()) {
            listener.onFollowResult(false, false);
            return;
        }
        FollowRepositoryImpl.getInstance().follow(card.getUgcInfo().utk, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followResult(listener));
    }

    /**
     * Stops following the author of the UGC video card; the listener hears the new state.
     */
    public void unfollow(BaseVideoLiveCard card, ListAdapterCallback.OnFollowResultListener listener) {
        if (checkNetworkError()) {
            listener.onFollowResult(true, false);
            return;
        }
        FollowRepositoryImpl.getInstance().unfollow(card.getUgcInfo().utk)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followResult(listener));
    }

    private static Consumer<Boolean> followResult(final ListAdapterCallback.OnFollowResultListener listener) {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean followed) {
                listener.onFollowResult(followed, false);
            }
        };
    }

    private static Channel mediaChannel(ContentCard card) {
        Channel channel = new Channel();
        channel.fromId = card.WeMediaFromId;
        return channel;
    }

    // Shows a toast and returns true when there is no network connection.
    private boolean checkNetworkError() {
        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return true;
        } else {
            return false;
        }
    }
}
