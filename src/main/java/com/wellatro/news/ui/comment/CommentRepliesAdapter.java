/*
 * Feeds a RecyclerView with one comment and its replies, held in a single list with a fixed shape:
 * the parent comment at index 0, a summary marker at index 1, then the replies, then a "more"
 * marker last. getItemViewType picks a row kind by position and by identity against the two
 * markers, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the
 * list. setComments, addReply and appendComments lift the markers out and put them back around
 * each change. Only appendComments, and only on empty input, calls a notify method, so callers
 * must refresh the view themselves. Comment-row holders are registered with EventBus only while
 * attached.
 */
package com.wellatro.news.ui.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseCommentViewHolder;
import unnamed.BaseViewHolder2;
import unnamed.CommentDetailHelper;
import unnamed.CommentMoreViewHolder;
import unnamed.CommentViewHolder;
import unnamed.CommentViewHolder2;
import unnamed.ReplySummaryViewHolder;
import unnamed.ReplyViewHolder;

/**
 * Adapter to show replies of a particular comment
 */
public class CommentRepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both markers are static, so every adapter instance shares the same two objects. They carry
     * no content and are recognised by identity in getItemViewType.
     */
    private static final Comment moreItem = new Comment();
    private static final Comment summaryItem = new Comment();
    /**
     * Null until the first "more" row is created; each new "more" holder overwrites both fields,
     * so they always point at the latest footer.
     */
    public ProgressBar loadingBar;
    public View loadingView;

    private final List<Comment> items = new ArrayList<Comment>();
    private final Context context;
    private final String docId;
    private CommentDetailHelper detailHelper;
    /**
     * Total reply count from the last setComments call; onBindViewHolder compares it with the list
     * size to decide whether load-more shows.
     */
    private int commentTotal;
    private String highlightedId;
    private Card card;
    /**
     * Set when an append returns no replies, which hides load-more until clear() resets it.
     */
    private boolean noMoreReplies;

    public CommentRepliesAdapter(Context context, Card card, String docId, String formerVisibleActivity) {
        this.context = context;
        this.docId = docId;
        this.card = card;
        // Every constructor call writes the same ids into the shared markers.
        moreItem.id = "comment_more";
        summaryItem.id = "reply_summary";
    }

    public void setCommentDetailHelper(CommentDetailHelper helper) {
        detailHelper = helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ItemType ordinal produced by getItemViewType, so the enum order is what
        // links the two methods.
        ItemType type = ItemType.values[viewType];

        BaseViewHolder2 holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type) {
            case REPLY_SUMMARY:
                View view = inflater.inflate(R.layout.card_reply_summary_layout, parent, false);
                holder = new ReplySummaryViewHolder(view);
                break;
            case COMMENT:
                view = inflater.inflate(R.layout.card_comment_detail, parent, false);
                holder = new CommentViewHolder2(view, detailHelper);
                break;
            case REPLY:
                view = inflater.inflate(R.layout.card_comment_reply, parent, false);
                holder = new ReplyViewHolder(view, detailHelper);
                break;
            case COMMENT_MORE:
                view = inflater.inflate(R.layout.comment_detail_item_more_layout, parent, false);
                holder = new CommentMoreViewHolder(view, detailHelper);
                loadingBar = ((CommentMoreViewHolder) holder).loadingBar;
                loadingView = ((CommentMoreViewHolder) holder).loadingView;
                break;
            default:
                holder = new BaseViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = getItem(position);
        if (holder instanceof CommentViewHolder2) {
            CommentViewHolder2 commentHolder = (CommentViewHolder2) holder;
            commentHolder.getCommentActions().bind(comment, card, docId);
            // Source types 2 and 5 pass true to the holder's bind, and any other value passes
            // false. detailHelper is dereferenced here, so setCommentDetailHelper must run before
            // the first bind.
            int mode = detailHelper.getSourceType();
            commentHolder.bind(mode == 2 || mode == 5);
        } else if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
            replyHolder.getReplyActions().bind(comment, card, docId);
            replyHolder.refreshLikeState();
        } else if (holder instanceof ReplySummaryViewHolder) {
            ReplySummaryViewHolder replyHolder = (ReplySummaryViewHolder) holder;
            // The count shown is the commentCount of the parent comment at index 0, not of the
            // summary marker itself.
            replyHolder.setCommentCount(getItem(0).commentCount);
        } else if (holder instanceof CommentMoreViewHolder) {
            CommentMoreViewHolder commentHolder = (CommentMoreViewHolder) holder;
            commentHolder.getCommentViewHolder().bind(comment, card, docId);
            // The 3 discounts the parent, summary and "more" rows. Example: commentTotal 10 with 5
            // replies loaded gives 8 items, and 8 - 3 = 5 < 10, so load-more shows. With all 10
            // loaded, 13 - 3 = 10 is not below 10, so it hides.
            boolean loadMoreVisible = items.size() - 3 < commentTotal && !noMoreReplies;
            commentHolder.setLoadMoreVisible(loadMoreVisible);
        }

        // Runs after the type-specific binding. Holders are recycled, so the else branch is needed
        // to clear a highlight left over from an earlier row.
        if (holder instanceof BaseCommentViewHolder) {
            BaseCommentViewHolder commentHolder = (BaseCommentViewHolder) holder;

            if (comment != null && TextUtils.equals(comment.id, highlightedId)) {
                commentHolder.highlight();
            } else {
                commentHolder.unhighlight();
            }
        }
    }

    public void setHighlightedId(String commentId) {
        highlightedId = commentId;
    }

    /**
     * Inserts without touching the markers and without notifying. setComments inserts at index 1,
     * so the parent comment must be placed at index 0 this way first.
     */
    public void addItem(int index, Comment comment) {
        items.add(index, comment);
    }

    /**
     * Adds a reply, keeping the "more" item last and the summary item at index 1.
     */
    public boolean addReply(Comment reply) {
        // With one item or none there is no "more" marker to lift out.
        if (items.size() > 1) {
            items.remove(moreItem);
        }

        boolean added = items.add(reply);
        // Copies the parent's updated reply count onto every listed item whose id matches the
        // parent's, so the parent row shows the new total. Null entries are skipped.
        if (added && reply.parent != null) {
            for (Comment item : items) {
                if (item == null) {
                    continue;
                }
                if (TextUtils.equals(reply.parent.id, item.id)) {
                    item.commentCount = reply.parent.commentCount;
                }
            }
        }
        if (items.size() > 1) {
            items.add(moreItem);
        }

        // Example: starting from [parent], adding a reply gives [parent, reply, more], and the
        // summary insert makes it [parent, summary, reply, more].
        if (!items.contains(summaryItem)) {
            items.add(1, summaryItem);
        }
        return added;
    }

    /**
     * Append reply comments to current list
     *
     * @return if append is success, or false.
     */
    public boolean appendComments(Collection<Comment> comments) {
        // Returns false on empty input, the same result as a failed addAll. New replies go in
        // without a notify call, so the caller must refresh the view.
        boolean added = false;
        if (comments != null && !comments.isEmpty()) {
            if (items.size() > 1) {
                items.remove(moreItem);
            }
            added = items.addAll(comments);
            if (items.size() > 1) {
                items.add(moreItem);
            }
        } else {
            // An empty or null page ends paging. Rebinding the last row, the "more" marker, reruns
            // the check in onBindViewHolder, which now hides load-more.
            noMoreReplies = true;
            notifyItemChanged(getItemCount() - 1);
        }
        return added;
    }

    public boolean removeReply(Comment reply) {
        if (reply.parent != null && reply.parent.replies != null) {
            List<Comment> replies = reply.parent.replies;
            // The break right after remove is required, because continuing a for-each over a list
            // that has just been modified throws ConcurrentModificationException.
            for (Comment existing : replies) {
                if (TextUtils.equals(reply.id, existing.id)) {
                    replies.remove(existing);
                    reply.parent.commentCount = replies.size();
                    break;
                }
            }
        }
        // Returns false when the reply wasn't in the adapter list. The markers are left where they
        // are.
        return items.remove(reply);
    }

    public boolean containsComment(Comment reply) {
        return items.contains(reply);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Index 0 is always the parent comment row, whatever object it holds.
        if (position == 0) {
            type = ItemType.COMMENT.ordinal();
        } else {
            Comment comment = getItem(position);
            if (comment == moreItem) {
                type = ItemType.COMMENT_MORE.ordinal();
            } else if (comment == summaryItem) {
                type = ItemType.REPLY_SUMMARY.ordinal();
            } else {
                type = ItemType.REPLY.ordinal();
            }
        }
        return type;
    }

    public Comment getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setComments(Collection<Comment> comments, int total) {
        // Only the markers are lifted out. Replies already in the list stay, and the new ones go
        // after them.
        if (items.size() > 1) {
            items.remove(moreItem);
            items.remove(summaryItem);
        }

        // comments must be non-null. add(1, ...) needs at least one item already present, so
        // calling this on an empty list with non-empty comments throws IndexOutOfBoundsException.
        if (items.size() > 1 || !comments.isEmpty()) {
            summaryItem.commentCount = total;
            items.add(1, summaryItem);
        }

        items.addAll(comments);
        // Compares the page size, not the list size, with total. Example: a first page of 20 with
        // total 35 adds the "more" marker, while 35 of 35 does not.
        if (!items.isEmpty() && comments.size() < total) {
            items.add(moreItem);
        }
        commentTotal = total;
    }

    public void clear() {
        items.clear();
        // Resetting the flag lets a reloaded list show load-more again.
        noMoreReplies = false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice, and a holder can be attached again after detaching.
        if ((holder instanceof CommentViewHolder2 || holder instanceof ReplyViewHolder ||
                holder instanceof CommentViewHolder) &&
                !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Unregisters any registered holder whatever its type, so events stop reaching rows that
        // are off screen or being recycled.
        if (EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    public enum ItemType {
        COMMENT,
        REPLY,
        COMMENT_MORE,
        REPLY_SUMMARY;

        /**
         * values() returns a fresh array on every call; this cached copy lets onCreateViewHolder
         * index ordinals without allocating.
         */
        public final static ItemType[] values = values();
    }
}
