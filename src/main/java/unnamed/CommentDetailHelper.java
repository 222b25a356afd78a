package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The comment box of a page and the actions on its comments. It opens the box (a new comment on
 * the page's card, or a reply to a comment), posts what the user writes (interact/add-comment),
 * and hands the posted comment to the page: its comment list, the list's adapter, the update
 * listener and the send-finish listener. It also shows a comment's menu (reply, copy, delete,
 * report), likes comments and opens a comment's replies. A guest is sent to log in first.
 */
public class CommentDetailHelper {
    /** The server's code for an account that must bind a mobile number before commenting. */
    private static final int CODE_BIND_MOBILE = 25;

    protected final FragmentActivity activity;
    protected Card card;
    private String docId;
    private String actionSrc;
    private int sourceType;
    private Listener detailListener;
    private DialogInterface.OnDismissListener dismissListener;
    private Callback refreshCallback;
    private CommentListView commentListView;
    private CommentThreadAdapter adapter;
    private CommentPopupMenu.ActionListener actionListener;
    private CommentLoadMoreListener loadMoreListener;
    private CommentUpdateListener commentUpdateListener;
    private CommentRecyclerView recyclerView;
    /** The text of a box closed without sending, shown again in the next box. */
    private String draft;

    public CommentDetailHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setActionSrc(String actionSrc) {
        this.actionSrc = actionSrc;
    }

    public void setCommentDetailListener(Listener listener) {
        detailListener = listener;
    }

    /**
     * Told when the comment box closes.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setRefreshCallback(Callback callback) {
        refreshCallback = callback;
    }

    public void setCard(Card card) {
        bindCard(card);
    }

    /**
     * The card the comments are written on.
     */
    public void bindCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * How the page was opened (5: from a push message).
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setCommentListView(CommentListView commentListView) {
        this.commentListView = commentListView;
    }

    public void setAdapter(CommentThreadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Told when a comment of the page was deleted through its menu.
     */
    public void setActionListener(CommentPopupMenu.ActionListener listener) {
        actionListener = listener;
    }

    public void setLoadMoreListener(CommentLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        commentUpdateListener = listener;
    }

    public void setRecyclerView(CommentRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Asks the page for the next replies of the comment shown.
     */
    public void loadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }

    /**
     * Lets the page bind its current card and doc id again.
     */
    public void refresh() {
        if (refreshCallback != null) {
            refreshCallback.refresh();
        }
    }

    /**
     * Whether comments can be written on the card: a government card takes none.
     */
    public boolean isEnabled() {
        return !Card.isGovCard(card);
    }

    /**
     * Whether a comment row starts a reply on the card it shows.
     */
    public boolean isReplyAllowed() {
        return isEnabled();
    }

    /**
     * Binds the card a reply goes to, and logs the reply (action 903).
     */
    public void prepareReply(Card card) {
        if (card != null) {
            bindCard(card);
        }
        ActionLogger.logAction(903, getPageId(), this.card, "commentIcon", null);
    }

    /**
     * A comment row was bound to card: it becomes the card when none is bound yet.
     */
    public void onCardBound(Card card) {
        if (this.card == null) {
            bindCard(card);
        }
    }

    /**
     * Keeps text as the draft of the next comment box.
     */
    public void saveComment(String comment, String commentPubType) {
        draft = comment;
    }

    /**
     * Opens the box for a new comment on the card; writeEmoji opens it for an emoji comment.
     */
    public void onWriteComment(boolean writeEmoji) {
        showInput(null, null, actionSrc, true, writeEmoji);
    }

    /**
     * Opens the box for a reply to comment, with hint as its hint text; source names where the
     * reply was started.
     */
    public void onWriteComment(Comment comment, String hint, String source, boolean writeEmoji) {
        showInput(comment, hint, source, true, writeEmoji);
    }

    /**
     * Opens the box for a comment answering the comment parentId (or none).
     *
     * @return whether the box opened
     */
    public boolean showCommentDialog(String parentId, String commentType, boolean writeEmoji) {
        Comment parent = null;
        if (!TextUtils.isEmpty(parentId)) {
            parent = new Comment();
            parent.id = parentId;
        }
        return showInput(parent, null, commentType, true, writeEmoji);
    }

    /**
     * Opens the comment box unless the card takes no comments or the user is a guest (who is sent
     * to log in). With no card bound yet, the page binds its own first.
     *
     * @param comeFromUsers whether the user opened the box
     * @param writeEmoji    whether the emotions show under the input
     * @return whether the box opened
     */
    private boolean showInput(final Comment replyTo, String hint, final String source, final boolean comeFromUsers, boolean writeEmoji) {
        if (card == null) {
            refresh();
        }
        if (activity == null || activity.isFinishing() || !isEnabled()) {
            return false;
        }
        if (GlobalDataCache.getInstance().getAccount().accountType == 0) {
            ModuleRegistry.get(AccountManager.class).launchLightLogin(activity, null,
                    HipuBasedCommentActivity.REQUEST_CODE_LOGIN, NormalLoginPosition.COMMENT);
            return false;
        }
        final EditText input = new EditText(activity);
        input.setId(R.id.comment_edit);
        input.setHint(TextUtils.isEmpty(hint) ? activity.getString(R.string.comment_input_hint) : hint);
        if (!TextUtils.isEmpty(draft)) {
            input.setText(draft);
            input.setSelection(draft.length());
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(input);
        if (writeEmoji) {
            EmojiPanelFragment emojis = EmojiPanelFragment.newInstance(null);
            emojis.attachTo(null, input);
            box.addView(emojis.createGrid(activity));
        }
        final boolean[] sent = new boolean[1];
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(box)
                .setPositiveButton(R.string.comment_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            sent[0] = true;
                            submit(comeFromUsers);
                            post(text, replyTo, source);
                        }
                    }
                })
                .setNegativeButton(R.string.comment_cancel, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                draft = sent[0] ? null : input.getText().toString();
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Logs the comment sent (action 912) with the helper's action source.
     *
     * @param comeFromUsers whether the user opened the box
     */
    protected void submit(boolean comeFromUsers) {
        ActionLogger.newBuilder(912, getPageId(), card, actionSrc, null, 0, null, 0,
                CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId).send();
    }

    protected int getPageId() {
        return activity instanceof PageEnumProvider ? ((PageEnumProvider) activity).getPageEnumId() : 0;
    }

    private String getDocId() {
        return !TextUtils.isEmpty(docId) ? docId : (card != null ? card.id : null);
    }

    private void post(String text, final Comment replyTo, String source) {
        AlbumRequestTask task = new AlbumRequestTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                onPosted((AlbumRequestTask) task, replyTo);
            }
        });
        task.setParams(card != null ? card.id : getDocId(), getDocId(), replyTo != null ? replyTo.id : null,
                card != null ? card.log_meta : null, card != null ? card.impId : null, false, 0, 0);
        task.setComment(text);
        task.execute();
    }

    private void onPosted(AlbumRequestTask task, Comment replyTo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!task.getErrorInfo().isSuccess()) {
            int code = task.getErrorInfo().getErrorCode();
            if (code == CODE_BIND_MOBILE) {
                ModuleRegistry.get(AccountManager.class).launchBindMobile(activity);
            } else {
                String message = ApiErrorMessages.getCommentErrorMessage(code);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message, false);
                }
            }
            return;
        }
        ToastUtil2.show(ApiErrorMessages.getCommentSuccessMessage(), true);
        Comment posted = task.getComment();
        if (posted == null) {
            return;
        }
        posted.mine = true;
        if (card != null) {
            card.commentCount++;
            EventBus.getDefault().post(new CommentCountEvent(card.commentCount));
        }
        if (replyTo == null) {
            if (commentListView != null) {
                commentListView.addComment(posted);
            } else if (adapter != null) {
                adapter.onCommentPosted(posted);
                if (recyclerView != null) {
                    recyclerView.locateComment(posted);
                }
            }
        } else if (posted.parent != null) {
            EventBus.getDefault().post(new CommentReplyEvent(posted.parent));
        }
        if (commentUpdateListener != null) {
            commentUpdateListener.onCommentUpdate(posted);
        }
        Intent data = new Intent();
        data.putExtra("comment", posted);
        if (detailListener != null) {
            detailListener.onSendFinish(data);
        }
        if (activity instanceof SendFinishListener) {
            ((SendFinishListener) activity).onSendFinish(data);
        }
    }

    // ===================
    // Comment actions
    // ===================

    /**
     * The menu of comment, opened by a long press on view (offset: the touch's distance from the
     * view's bottom).
     */
    public void showPopup(View view, int offset, Comment comment, boolean mine, String docId) {
        showCommentMenu(view, offset, comment, mine, docId);
    }

    /**
     * The menu of another user's comment, opened from its "more" icon.
     */
    public void showMoreMenu(YdImageView anchor, int height, Comment comment, String docId) {
        showCommentMenu(anchor, height, comment, false, docId);
    }

    public void showCommentMenu(View view, int offset, Comment comment, final boolean mine, final String docId) {
        if (view == null || comment == null) {
            return;
        }
        CommentPopupMenu.show(view, comment, mine, new CommentPopupMenu.ActionListener() {
            @Override
            public void onAction(int action, Comment comment) {
                onMenuAction(action, comment, docId);
            }
        });
    }

    private void onMenuAction(int action, final Comment comment, String docId) {
        if (action == R.id.replyBtn) {
            onWriteComment(comment, activity.getString(R.string.comment_re, comment.nickname), "menu", false);
        } else if (action == R.id.copyBtn) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.comment));
            }
        } else if (action == R.id.reportBtn) {
            CommentApi api = ServiceCache.create(CommentApi.class);
            Observable<?> report = comment.parent == null
                    ? api.reportComment(docId, comment.id, "")
                    : api.reportReply(docId, comment.id, "");
            report.subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.ignoreError());
            ToastUtil2.show(R.string.comment_reported, true);
        } else if (action == R.id.deleteBtn) {
            CommentApi api = ServiceCache.create(CommentApi.class);
            Observable<?> delete = comment.parent == null
                    ? api.deleteComment(docId, docId, comment.id)
                    : api.deleteReply(docId, docId, comment.id);
            delete.subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.ignoreError());
            if (actionListener != null) {
                actionListener.onAction(R.id.deleteBtn, comment);
            }
            EventBus.getDefault().post(new CommentDeletedEvent(comment));
        }
    }

    /**
     * Likes comment (a reply under its root comment) unless the user already does.
     *
     * @return whether the like was made
     */
    public boolean likeComment(Comment comment) {
        if (comment == null || isLiked(comment)) {
            return false;
        }
        setLiked(comment, true);
        comment.likeCount++;
        sendLike(comment, "like");
        return true;
    }

    /**
     * Takes back the user's like of comment.
     *
     * @return whether there was a like to take back
     */
    public boolean dislikeComment(Comment comment) {
        if (comment == null || !isLiked(comment)) {
            return false;
        }
        setLiked(comment, false);
        comment.likeCount = Math.max(0, comment.likeCount - 1);
        sendLike(comment, "cancel");
        return true;
    }

    /**
     * Brings the user's like of comment to liked.
     */
    public void loadComment(Comment comment, boolean liked) {
        if (liked) {
            likeComment(comment);
        } else {
            dislikeComment(comment);
        }
    }

    private boolean isLiked(Comment comment) {
        return comment.root != null
                ? HipuDBUtil.isReplyLiked(comment.root.id, comment.id)
                : HipuDBUtil.isCommentLiked(getDocId(), comment.id);
    }

    private void setLiked(Comment comment, boolean liked) {
        if (comment.root != null) {
            if (liked) {
                HipuDBUtil.addReplyLike(comment.root.id, comment.id);
            } else {
                HipuDBUtil.removeReplyLike(comment.root.id, comment.id);
            }
        } else if (liked) {
            HipuDBUtil.addCommentLike(getDocId(), comment.id);
        } else {
            HipuDBUtil.removeCommentLike(getDocId(), comment.id);
        }
    }

    private static void sendLike(Comment comment, String op) {
        ServiceCache.create(CommentApi.class)
                .likeComment(comment.id, comment.root != null ? comment.root.id : null, op)
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Functions.ignoreError());
    }

    /**
     * Opens the replies of comment, at reply when there is one.
     */
    public void showReplyDialog(Activity activity, Comment comment, Comment reply, Card card, int sourceType) {
        if (activity == null || comment == null) {
            return;
        }
        CommentDetailActivity.launchActivity(activity, comment, reply,
                card instanceof ContentCard ? (ContentCard) card : null, sourceType);
    }

    /**
     * Told that the comment box sent a comment: data holds it under "comment".
     */
    public interface Listener {
        void onSendFinish(Intent data);
    }

    /**
     * An activity told that the comment box sent a comment.
     */
    public interface SendFinishListener {
        void onSendFinish(Intent intent);
    }

    /**
     * Asked to bind the page's current card and doc id again.
     */
    public interface Callback {
        void refresh();
    }

    /**
     * Told the comment posted from a box.
     */
    public interface CommentPostedListener {
        void onCommentPosted(Comment comment);
    }

    /**
     * Empty subscribers for the fire-and-forget requests.
     */
    private static final class Functions {
        static Consumer<Object> emptyConsumer() {
            return new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                }
            };
        }

        static Consumer<Throwable> ignoreError() {
            return new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            };
        }
    }
}
