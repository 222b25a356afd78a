/*
 * Adapts a profile feed to a RecyclerView by wrapping each ListItem2 in an IndexedValue whose
 * index is the view type: 2 and 11 for the two comment classes, 3 joke, 7 jike, 9 or 10 video live
 * cards, 6 header and 8 divider. setPresenter must run before setData, because setData reads the
 * video flag to decide whether dividers follow each item. setRecyclerView must run before any
 * update method, since those stop scrolling on it. Event-driven updates edit the wrapped values in
 * place, and most notify just the affected row when layout is not being computed.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.profile.viewholder.ProfileCommentViewHolder;
import com.wellatro.news.profile.viewholder.jike.ProfileJikeViewHolder;
import com.wellatro.news.profile.viewholder.joke.ProfileJokeViewHolder;
import com.wellatro.news.profile.viewholder.video.ProfileMultiVideoViewHolder;
import com.wellatro.news.profile.viewholder.video.ProfileSingleVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

import java.util.ArrayList;
import java.util.List;

public class ProfileFeedAdapter extends BaseAdapter2<IndexedValue> implements AdapterInterface<ListItem2> {

    private ICProfileFeedPresenter mProfileFeedPresenter;
    private RecyclerView recyclerView;
    private final Context context;
    /**
     * Whether a type-6 header row leads a non-empty list; read by setData and updateHeader.
     */
    private boolean showHeader;
    /**
     * One shared divider instance (type 8, value FALSE) that setData inserts after every item in
     * non-video feeds, so the same object can sit at many positions in items.
     */
    private final IndexedValue dividerItem;
    /**
     * Gets this adapter bound as host in the constructor and is passed to every holder bind call.
     */
    private final AdCardPresenter listener;
    /**
     * True when the presenter's sub type is "video"; chooses view type 10 over 9 and suppresses
     * dividers.
     */
    private boolean isVideoFeed;

    /**
     * Cached from the presenter in setPresenter and not re-read afterwards.
     */
    private int feedCount;

    public ProfileFeedAdapter(Context context, AdCardPresenter listener) {
        this.dividerItem = new IndexedValue<>(8, Boolean.FALSE);
        this.context = context;
        this.listener = listener;
        // Registers this adapter with the listener before any data is set.
        listener.bindHost(this);
    }

    /**
     * The sub type and feed count are read once here. Call this before setData so wrapping and
     * divider insertion see the right video flag.
     */
    public void setPresenter(ICProfileFeedPresenter presenter) {
        this.mProfileFeedPresenter = presenter;
        isVideoFeed = TextUtils.equals(mProfileFeedPresenter.getSubType(), "video");
        feedCount = mProfileFeedPresenter.getFeedCount();
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 2 and 11 share the comment holder because onBindItemViewHolder wraps both comment
        // classes in the same wrapper; any unlisted type, such as 5, gets an invalid-feed holder.
        switch (viewType) {
            case 3:
                holder = new ProfileJokeViewHolder(parent);
                break;
            case 7:
                holder = new ProfileJikeViewHolder(parent);
                break;
            case 9:
                holder = new ProfileSingleVideoViewHolder(parent);
                break;
            case 10:
                holder = new ProfileMultiVideoViewHolder(parent);
                break;
            case 2:
            case 11:
                holder = new ProfileCommentViewHolder(parent);
                break;
            case 6:
                holder = new FollowMoreViewHolder(parent);
                break;
            case 8:
                holder = new SectionDividerViewHolder(parent);
                break;
            default:
                holder = new InvalidFeedViewHolder(parent);
        }
        return holder;
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexedValue item = items.get(position);
        // Holders that are not BaseItemViewHolderWithExtraData get no bind call at all.
        if (holder instanceof BaseItemViewHolderWithExtraData) {
            // Both comment classes are wrapped in a ProfileCommentWrapper so the shared comment
            // holder always receives one input type.
            if (item.index == 2) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setProfileComment((ProfileComment) item.value);
                ((BaseItemViewHolderWithExtraData) holder).bind(wrapper, listener);
            } else if (item.index == 11) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setNewProfileComment((NewProfileComment) item.value);
                ((BaseItemViewHolderWithExtraData) holder).bind(wrapper, listener);
            } else {
                ((BaseItemViewHolderWithExtraData) holder).bind(item.value, listener);
            }
        }
    }

    public void setShowHeader(boolean show) {
        this.showHeader = show;
        updateHeader();
        notifyDataSetChanged();
    }

    private void updateHeader() {
        // An existing header is kept when showHeader is true, through the early return, and
        // removed when it is false. After a removal nothing is re-added, because the branches
        // below only insert when showHeader is true.
        if ((items.size() >= 1) && (items.get(0).index == 6)) {
            if (!showHeader) {
                items.remove(0);
            } else {
                return;
            }

        }
        // A lone item of type 5 never gets a header, and an empty list gets none. Any other single
        // item, or a list of two or more, gets a header in front when showHeader is true. Example:
        // [jike, divider] with showHeader true becomes [header, jike, divider].
        if (items.size() == 1) {
            if (items.get(0).index == 5) {

            } else {
                if (showHeader) {
                    items.add(0, new IndexedValue(6, new Object()));
                }
            }
        } else if (items.size() > 1) {
            if (showHeader) {
                items.add(0, new IndexedValue(6, new Object()));
            }
        }
    }

    /**
     * Items that are not ListItem2, or that match no class below, give null and are dropped by
     * setData. The first matching class wins. A video live card becomes 10 in a video feed and 9
     * otherwise.
     */
    private IndexedValue wrapItem(Object obj) {
        int index = -1;
        if (obj instanceof ListItem2) {
            ListItem2 item = (ListItem2) obj;
            if (item instanceof ProfileJikeCard) {
                index = 7;
            } else if (item instanceof ProfileJokeCard) {
                index = 3;
            } else if (item instanceof ProfileVideoLiveCard) {
                // Example: with sub type "video" a live card gets 10 and the multi-video holder;
                // any other sub type gives 9 and the single-video holder.
                index = isVideoFeed ? 10 : 9;
            } else if (item instanceof ProfileComment) {
                index = 2;
            } else if (item instanceof NewProfileComment) {
                index = 11;
            }
        }

        return index == -1 ? null : new IndexedValue<>(index, obj);
    }

    @Override
    public int getViewType(int position) {
        return items.get(position).index;
    }

    @Override
    public long getItemStableId(int position) {
        long id;
        IndexedValue item = items.get(position);
        // Types 2, 3, 7, 9 and 10 use the hash of the item's feedId, so a card keeps its id across
        // setData calls; every other type, including 11, the header and the divider, returns its
        // type number as the id.
        switch (item.index) {
            case 2:
            case 7:
            case 3:
            case 9:
            case 10:
                ListItem2 listItem = (ListItem2) item.value;
                // A null profile info or feedId here throws NullPointerException.
                id = listItem.getProfileInfo().feedId.hashCode();
                break;

            default:
                id = item.index;
        }
        return id;
    }

    /**
     * Only type-2 comments are searched, matched on mCommentUtk, and the scan stops at the first
     * match.
     */
    public void updateCommentLike(String commentUtk, boolean isLike, int count) {
        for (int i = 0; i < items.size(); ++i) {
            IndexedValue item = items.get(i);
            if (item.index == 2) {
                ProfileComment comment = (ProfileComment) item.value;
                if (TextUtils.equals(comment.mCommentUtk, commentUtk)) {
                    comment.likeCount = count;
                    // The count is stored even when notification is skipped, so the row shows it
                    // on its next bind.
                    if (canNotifyChanges()) notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void updateCardUp(CardUpdateEvent cardEvent) {
        for (int i = 0; i < items.size(); ++i) {
            IndexedValue item = items.get(i);
            // Only jike, joke and type-9 video cards are searched; their values are treated as
            // Card and matched on id.
            if (item.index == 7 || item.index == 3
                    || item.index == 9) {
                Card card = (Card) item.value;
                if (TextUtils.equals(card.id, cardEvent.getCardId())) {
                    card.up = cardEvent.getUpCount();
                    if (canNotifyChanges()) notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void updateCommentCount(String commentId, int commentCount) {
        for (int i = 0; i < items.size(); ++i) {
            IndexedValue item = items.get(i);
            if (item.index == 2) {
                ProfileComment comment = (ProfileComment) item.value;
                // Uses equals on comment.id, so a comment with a null id throws
                // NullPointerException here.
                if (comment.id.equals(commentId)) {
                    comment.commentCount = commentCount;
                    if (canNotifyChanges()) notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Stops any scroll first, then reports whether notifying is allowed; RecyclerView throws if an
     * item change is notified while it is computing layout.
     */
    private boolean canNotifyChanges() {
        recyclerView.stopScroll();
        return !recyclerView.isComputingLayout();
    }

    /**
     * A null or empty feedId changes nothing.
     */
    public void removeFeedItem(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }
        int index = -1;

        for (int i = 0; i < items.size(); i++) {
            IndexedValue item = items.get(i);
            // Items whose value is not a ListItem2, such as the header and divider, are skipped.
            if (item.value instanceof ListItem2 && TextUtils.equals(feedId, ((ListItem2) item.value).getProfileInfo().feedId)) {
                index = i;
                break;
            }
        }


        // Example: removing A from [header, A, divider, B, divider] gives [header, divider, B,
        // divider]; the divider now at index 1 is then removed too, leaving [header, B, divider].
        if (index != -1) {
            items.remove(index);
            recyclerView.stopScroll();
            notifyItemRemoved(index);
        }

        // the divider that followed the removed item moves up to its index
        if (index != -1 && getItemViewType(index) == 8) {
            items.remove(index);
            recyclerView.stopScroll();
            notifyItemRemoved(index);
        }

        // The presenter hears about an empty list only when nothing, not even a header, remains.
        if (items.isEmpty()) {
            mProfileFeedPresenter.onListEmpty();
        }
    }

    public void refreshUserInfo() {
        if (items.size() >= 1) {
            // Copies the cached account's nickname and profile URL onto every item's profile info;
            // nothing happens if the list is empty or no account is cached.
            HipuAccount account = GlobalDataCache.getInstance().getAccount();
            if (account != null) {
                for (int i = 0; i < items.size(); ++i) {
                    IndexedValue indexedValue = items.get(i);
                    if (indexedValue.value instanceof ListItem2) {
                        ProfileInfo info = ((ListItem2) indexedValue.value).getProfileInfo();
                        if (info != null) {
                            info.nikeName = account.nickname;
                            info.profile = account.profileUrl;
                        }
                    }
                }
                // The whole list is redrawn because any number of rows may have changed.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setData(List<ListItem2> list, boolean hasMore) {
        // Example, non-video feed with showHeader true: [jike, joke] becomes [header(6), jike(7),
        // divider(8), joke(3), divider(8)]; a video feed with one live card gives [header,
        // video(10)]. Unmatched items are skipped and get no divider.
        List<IndexedValue> mWrappedItems = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                IndexedValue indexedItem = wrapItem(item);
                if (indexedItem == null) continue;

                mWrappedItems.add(indexedItem);
                // non-video feeds separate their items with a divider
                if (!isVideoFeed) {
                    mWrappedItems.add(dividerItem);
                }
            }
        }
        // The header goes into the new list itself, so updateItems applies it together with the data.
        if (showHeader && !mWrappedItems.isEmpty()) {
            mWrappedItems.add(0, new IndexedValue(6, new Object()));
        }
        updateItems(mWrappedItems, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean hasMore() {
        // Asks the presenter directly, so setPresenter must have been called first.
        return mProfileFeedPresenter.hasMore();
    }

    public ICProfileFeedPresenter getPresenter() {
        return mProfileFeedPresenter;
    }
}
