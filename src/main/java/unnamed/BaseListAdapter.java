package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Base of the list adapters: holds the items (subclasses read {@code items} and make the rows in
 * getView), the factories of the loaded and the failed items, and the hooks a subclass overrides
 * for a list's refresh and load-more and for the actions on an item (share, dislike, like,
 * comment). For a card's author the item actions follow: like follows (a UGC author through the
 * server, a we-media account as a channel), comment stops following, dislike tells whether the
 * author is followed; the callback hears the state, first while the request runs.
 */
public class BaseListAdapter<T> extends BaseAdapter {
    protected final List<T> items = new ArrayList<>();
    protected Context context;
    protected int layoutResId;
    protected NetworkListItemFactory itemFactory;
    protected NetworkErrorItemFactory errorItemFactory;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setItemFactory(NetworkListItemFactory itemFactory) {
        this.itemFactory = itemFactory;
    }

    public void setErrorItemFactory(NetworkErrorItemFactory errorItemFactory) {
        this.errorItemFactory = errorItemFactory;
    }

    /**
     * Replaces the items with the given ones; a null list leaves the adapter empty.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void clear() {
        items.clear();
    }

    public void removeFromItems(T item) {
        items.remove(item);
    }

    /**
     * Removes the item and redraws the list.
     */
    public void removeItem(int position, T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Subclasses that show rows make them here; the base shows no row of its own.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void refresh(ListItemData data, ListAdapterCallback.Listener callback) {
    }

    public void loadMore(ListItemData data, ListAdapterCallback.Listener callback) {
    }

    public void handleShareAction(ListItemData data, ListAdapterCallback.Callback callback) {
    }

    public void handleNegativeAction(ListItemData data, ListAdapterCallback.Callback callback) {
        if (data instanceof UgcListItem && ((UgcListItem) data).getUgcInfo() != null) {
            report(FollowRepositoryImpl.getInstance().isFollowing(((UgcListItem) data).getUgcInfo().utk), callback);
        } else if (data instanceof WeMediaSource && ((WeMediaSource) data).getWeMediaChannel() != null) {
            callback.onResult(ChannelManager.getInstance().isSubscribed(((WeMediaSource) data).getWeMediaChannel()), false);
        }
    }

    public void handleLikeAction(ListItemData data, final ListAdapterCallback.Callback callback) {
        if (data instanceof UgcListItem && ((UgcListItem) data).getUgcInfo() != null) {
            callback.onResult(false, true);
            report(FollowRepositoryImpl.getInstance().follow(((UgcListItem) data).getUgcInfo().utk, null), callback);
        } else if (data instanceof WeMediaSource && ((WeMediaSource) data).getWeMediaChannel() != null) {
            callback.onResult(false, true);
            ChannelManager.getInstance().subscribeChannel(((WeMediaSource) data).getWeMediaChannel(), "jike",
                    new ChannelManager.ChannelFollowCallback() {
                        @Override
                        public void onResult(int status, Channel channel) {
                            // Status 0: the channel is followed.
                            callback.onResult(status == 0, false);
                        }
                    });
        }
    }

    public void handleCommentAction(ListItemData data, ListAdapterCallback.Callback callback) {
        if (data instanceof UgcListItem && ((UgcListItem) data).getUgcInfo() != null) {
            callback.onResult(true, true);
            report(FollowRepositoryImpl.getInstance().unfollow(((UgcListItem) data).getUgcInfo().utk), callback);
        } else if (data instanceof WeMediaSource && ((WeMediaSource) data).getWeMediaChannel() != null) {
            callback.onResult(true, true);
            Channel channel = ((WeMediaSource) data).getWeMediaChannel();
            boolean removed = ChannelManager.getInstance().unsubscribe(channel.fromId);
            callback.onResult(!removed && ChannelManager.getInstance().isSubscribed(channel), false);
        }
    }

    private static void report(Observable<Boolean> followed, final ListAdapterCallback.Callback callback) {
        followed.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean state) {
                callback.onResult(state, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                callback.onResult(false, false);
            }
        });
    }
}
