/*
 * Shows one message channel as a flat list of `ListItem`s whose `type` field is the RecyclerView
 * view type. `setData` builds the list: the messages, then an optional load-history footer (type
 * 1) or a lone empty-state row (type 2), with an optional enable-notifications banner (type 3) put
 * first. `createItemViewHolder` maps each type to a holder. The shared `itemListener` turns clicks
 * back into `BaseMessage` payloads and calls the presenter. Every click callback checks the index
 * against `items` first, because positions can be stale after the data changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final MessageCenterContract.MessageListPresenter presenter;
    private final List<ListItem> items = new ArrayList<>();

    /**
     * Shared by most message holders. Each callback takes the position of the clicked row and
     * ignores values outside the current list.
     */
    private final BaseMessageHolder.MessageItemListener itemListener = new BaseMessageHolder.MessageItemListener() {
        @Override
        public void onUserClick(int index) {
            if (index >= 0 && index < items.size()) {
                BaseMessage message = (BaseMessage) items.get(index).data;
                String userToken = "";
                try {
                    // For a nested message, the first entry of `info` supplies the user token when
                    // it is not empty; otherwise the outer message's token is used. Any exception
                    // here, for example an empty `info` list or a failed cast, leaves the token
                    // empty, and then no profile is opened.
                    if (message instanceof NestedMessage) {
                        if (!TextUtils.isEmpty(((BaseMessage) ((NestedMessage) message).info.get(0)).utk)) {
                            userToken = ((BaseMessage) ((NestedMessage) message).info.get(0)).utk;
                        } else {
                            userToken = message.utk;
                        }
                    } else {
                        userToken = message.utk;
                    }
                } catch (Exception e) {
                    // keep the empty token
                }
                if (!TextUtils.isEmpty(userToken)) {
                    presenter.openProfile(userToken);
                }
            }
        }

        @Override
        public void onExtraClick(int index) {
            if (index >= 0 && index < items.size()) {
                BaseMessage message = (BaseMessage) items.get(index).data;
                if (message != null) {
                    presenter.openNestedUsers(message);
                }
            }
        }

        @Override
        public void onItemClick(int adapterPosition) {
            if (adapterPosition >= 0 && adapterPosition < items.size()) {
                BaseMessage message = (BaseMessage) items.get(adapterPosition).data;
                if (message != null) {
                    presenter.onMessageClick(message);
                }
            }
        }
    };

    public MessageListAdapter(Context context, @NonNull MessageCenterContract.MessageListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder3) holder, position);
    }

    /**
     * The list is always rebuilt in full. For example, 3 messages with `canLoadHistory` true and
     * notifications disabled give [banner, m1, m2, m3, footer], which is 5 rows. Null or empty
     * data gives only the empty-state row, with the banner in front when needed.
     */
    public void setData(List<ListItem> newData, boolean canLoadHistory) {
        items.clear();
        if (newData != null && !newData.isEmpty()) {
            items.addAll(newData);
            if (canLoadHistory) {
                // load history item
                items.add(new ListItem(1, canLoadHistory));
            }
        } else {
            // no messages item
            items.add(new ListItem(2, null));
        }
        // The banner is added last but at index 0, so it always sits above every other row.
        if (presenter.shouldShowAllowNotification() && !presenter.isNotificationEnabled()) {
            // allow notification item
            items.add(0, new ListItem(3, null));
        }
        notifyDataSetChanged();
    }

    public BaseViewHolder3 createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder3 holder = null;
        switch (viewType) {
            case 1:
                holder = new LoadHistoryViewHolder(new LoadHistoryViewHolder.LoadHistoryListener() {
                    @Override
                    public void onLoadHistory() {
                        presenter.refresh();
                    }
                }, parent);
                break;
            case 3:
                holder = new AllowNotificationHolder(new AllowNotificationHolder.AllowNotificationListener() {
                    @Override
                    public void onCloseClick() {
                        presenter.closeAllowNotification();
                        // Closing or opening settings removes row 0, which assumes the banner is
                        // still the first row.
                        items.remove(0);
                        notifyItemRemoved(0);
                    }

                    @Override
                    public void onOpenSettingsClick() {
                        presenter.openSystemSettings();
                        items.remove(0);
                        notifyItemRemoved(0);
                    }

                    @Override
                    public void onViewBound() {
                        // Called when the banner holder is bound, so that the presenter can record
                        // that the banner was shown.
                        presenter.reportAllowNotificationShown();
                    }
                }, parent);
                break;
            case 5:
                holder = new ReplyCommentHolder(itemListener, parent);
                break;
            case 6:
                holder = new FansMessageHolder(itemListener, parent);
                break;
            case 7:
                holder = new NestedNotificationHolder(itemListener, parent);
                break;
            case 8:
                holder = new FavoriteCommentHolder(itemListener, parent);
                break;
            case 9:
                holder = new NestedFavoriteCommentHolder(itemListener, parent);
                break;
            case 10:
                holder = new NotificationHolder(new NotificationHolder.ItemClickListener() {
                    @Override
                    public void onItemClick(int adapterPosition) {
                        if (adapterPosition >= 0 && adapterPosition < items.size()) {
                            BaseMessage message = (BaseMessage) items.get(adapterPosition).data;
                            if (message != null) {
                                presenter.onNotificationClick(message);
                            }
                        }
                    }
                }, parent);
                break;
            case 11:
                holder = new CommentMessageHolder(itemListener, parent);
                break;
            case 12:
                holder = new WarningHolder(new WarningHolder.WarningClickListener() {
                    @Override
                    public void onItemClick(int adapterPosition) {
                        if (adapterPosition >= 0 && adapterPosition < items.size()) {
                            BaseMessage message = (BaseMessage) items.get(adapterPosition).data;
                            if (message != null) {
                                presenter.onNotificationClick(message);
                            }
                        }
                    }
                }, parent);
                break;
            case 13:
                holder = new FavoriteMessageViewHolder(itemListener, parent);
                break;
            case 14:
                holder = new ShareNoticeHolder(itemListener, parent);
                break;
            case 16:
                holder = new NestedFavoriteUgcHolder(itemListener, parent);
                break;
            // Type 2 and any type not listed, such as 4 or 15, get a `NoFeedHolder` with no
            // listener.
            default:
                holder = new NoFeedHolder(null, parent);
                break;
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder3 holder, int position) {
        // Positions outside the current list are ignored instead of throwing.
        if (holder == null || position < 0 || position >= items.size()) {
            return;
        }

        Object data = items.get(position).data;

        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // Every row starts with its type as its id. Only message types 5 to 13 use the message's
        // `id` converted with `Integer.valueOf`; types 14 and 16 keep their type as the id.
        ListItem currentItem = items.get(position);
        int type = currentItem.type;
        long id = currentItem.type;
        switch (type) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                id = Integer.valueOf(((BaseMessage) currentItem.data).id);
                break;
            default:
                break;
        }
        return id;
    }
}
