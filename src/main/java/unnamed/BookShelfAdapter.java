/*
 * Backs a bookshelf grid of books plus an "add" tile marked by isAddItem and the uuid "addition".
 * In normal mode, tapping a book opens its detail page and tapping the add tile opens the novel
 * channel. In edit mode, set through setEditMode, tapping a book toggles its checked flag and a
 * check icon shows. All query and removal methods skip the add tile. uncheckAll doesn't notify the
 * view, so its caller must refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookShelfData;

import java.util.ArrayList;
import java.util.List;

//书架的适配器
@Deprecated
public class BookShelfAdapter extends BaseRecyclerAdapter<BookShelfData, BaseRecyclerViewHolder> {
    /**
     * Page id sent with the action reports from this adapter.
     */
    private final int sourceId;
    /**
     * Set by setEditMode and read both at bind time and when a cover is tapped.
     */
    private boolean editMode;

    public BookShelfAdapter(Context context, int itemLayoutId, int sourceId) {
        super(context, itemLayoutId);
        this.sourceId = sourceId;
    }

    @Override
    protected BaseRecyclerViewHolder createHolder(View itemView, int viewType) {
        return newViewHolder(itemView, viewType);
    }

    protected BookShelfItemViewHolder newViewHolder(View itemView, int viewType) {
        return new BookShelfItemViewHolder(itemView);
    }

    @Override
    protected void bindHolder(BaseRecyclerViewHolder rawHolder, int position) {
        BookShelfItemViewHolder holder = (BookShelfItemViewHolder) rawHolder;
        bindItem(holder, position);
    }

    protected void bindItem(BookShelfItemViewHolder holder, final int position) {
        final BookShelfData item = items.get(position);

        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        // Option 512 is removed for the add tile and added back for book covers, because a
        // recycled holder may last have shown the other kind.
        if (item.isAddItem) {
            holder.coverImage.setImageResource(isNightMode ? R.drawable.bookshelf_add_nt : R.drawable.bookshelf_add);
            holder.coverImage.removeOptions(new long[]{512L});
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Opens the novel group on the home screen when its channel exists with an id;
                    // otherwise it opens a channel built from a fixed web address.
                    Channel channel = ChannelManager.getInstance().findChannel("u32999", "g181");
                    if (channel != null && !TextUtils.isEmpty(channel.id)) {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // context.
                        NavibarHomeActivity.launchToGroup((Activity) context, "g181", channel.id, false);
                    } else {
                        Channel novelChannel = new Channel();
                        novelChannel.url = "http://m.news.example/hybrid/app/novel";
                        ChannelNavigator.openSearchChannel((Activity) context, novelChannel);
                    }

                    new UserActionReporter.ActionBuilder(300)
                            .setPage(sourceId)
                            .setActionId("Ownbooks")
                            .send();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            holder.coverImage.addOptions(new long[]{512L});
            if (!TextUtils.isEmpty(item.picUrl)) {
                holder.coverImage.setImageUrl(item.picUrl, 0, true);
            } else {
                DebugException.throwIt("BookShelf Image Url is Empty!");
            }

            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // editMode is read at tap time, so a mode switch applies even before the row
                    // is rebound.
                    if (editMode) {
                        // Toggles the item itself, so getCheckedBooks sees the change; the full
                        // redraw updates the check icon.
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(context, BookInfoActivity.class);
                        intent.putExtra("bookinfo_uuid_key", item.uuid);
                        context.startActivity(intent);
                        new UserActionReporter.ActionBuilder(26)
                                .setPage(sourceId)
                                .setDocId(item.uuid)
                                .setWord(item.bookname)
                                .send();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The check icon shows only for books in edit mode; its drawable follows checked even
        // while hidden.
        holder.setCheckVisible(editMode && !item.isAddItem);
        holder.setChecked(item.checked);

        if (item.isAddItem) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setText(item.bookname);
            holder.nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws only on a real change. Checked flags survive mode changes; uncheckAll clears them.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns checked books with a non-empty uuid, in list order. A checked book without a uuid is
     * left out here, although hasCheckedBooks counts it.
     */
    public List<BookShelfData> getCheckedBooks() {
        List<BookShelfData> checkedItems = new ArrayList<>();
        for (BookShelfData item : items) {
            if (!item.isAddItem && item.checked && !TextUtils.isEmpty(item.uuid)) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    //是否有选中的书籍
    public boolean hasCheckedBooks() {
        for (BookShelfData item : items) {
            if (!item.isAddItem && item.checked) {
                return true;
            }
        }
        return false;
    }

    //把新选的书加在items前面
    public void addBooks(List<BookShelfData> books, boolean hideEditMode) {
        // Each book is inserted at index 0 in turn, so order is reversed: adding [A, B] to [X]
        // gives [B, A, X].
        for (BookShelfData item : books) {
            items.add(0, item);
        }

        // With hideEditMode, an add tile is appended at the end if none exists yet.
        if (hideEditMode) {
            boolean hasAddItem = false;
            for (BookShelfData item : items) {
                if (item.isAddItem) {
                    hasAddItem = true;
                }
            }

            if (!hasAddItem) {
                BookShelfData item = new BookShelfData();
                item.checked = false;
                item.isAddItem = true;
                item.uuid = "addition";
                items.add(item);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends an add tile to the caller's own list, then makes that list the adapter's items.
     */
    public void appendAddItem(List<BookShelfData> books) {
        BookShelfData addItem = new BookShelfData();
        addItem.checked = false;
        addItem.isAddItem = true;
        addItem.uuid = "addition";
        books.add(addItem);

        setItems(books);
    }

    public int removeCheckedBooks() {
        int count = 0;
        // Walks backward so removing index i doesn't shift indexes still to be visited. Returns
        // the count removed; saveUuids can persist the remaining list.
        for (int i = items.size() - 1; i >= 0; --i) {
            BookShelfData item = items.get(i);
            if (!item.isAddItem && item.checked) {
                items.remove(i);
                ++count;
            }
        }

        notifyDataSetChanged();
        return count;
    }

    public boolean hasNormalBooks() {
        for (BookShelfData item : items) {
            if (!item.isAddItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the checks without notifying the view.
     */
    public void uncheckAll() {
        for (BookShelfData item : items) {
            if (!item.isAddItem) {
                item.checked = false;
            }
        }
    }
}
