/*
 * Shows one comment with its replies and loads them through background tasks whose results come
 * back through a weakly held callback. Arguments read in onCreateView settle the doc id and
 * comment id, and decide whether a separate card fetch is needed. onViewCreated wires the helper
 * and adapter and hides the list behind a loading view. onResume opens a pending reply box once
 * and requests replies. onRepliesLoaded then fills the adapter, derives the card and the answer,
 * album and comic flags, and records the last reply id that loadMore pages from. Card requests and
 * reply requests each have a retry budget that resets after a success.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.CommentRepliesAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentDetailFragment extends BaseFragment3 implements CommentPopupMenu.ActionListener, CommentLoadMoreListener {
    private Card card;
    private Comment comment;
    private Comment replyToComment; // which comment do we want to reply to
    private CommentRepliesAdapter adapter;
    private RecyclerView recyclerView;
    private View loadingView;
    private TextView emptyView;
    /**
     * Shared with the adapter; setPresenter can inject it before onViewCreated, which otherwise
     * creates one.
     */
    private CommentDetailHelper presenter;

    private String highlightId;
    private String docId;
    private String commentId;
    /**
     * Set by onRepliesLoaded from the loaded comment's type; together with answerId it drives
     * hasAnswerId.
     */
    public boolean isAnswer;
    private String answerId;
    private boolean isAlbum;
    public boolean isComic;
    /**
     * Stays true until a reply load succeeds with a comment, and requestReplies does nothing once
     * it is false, so later resumes do not refetch; a failed load sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Id of the last reply received, used by loadMore as the paging cursor; a failed load clears
     * it.
     */
    private String lastReplyId;

    /**
     * Read from the arguments; for 2 and 5 the reply response carries the card instead of a
     * separate card fetch, and 0, 2 and 5 show the empty view when no comment comes back.
     */
    public int sourceType;
    /**
     * Cleared on first use in onResume, so the reply box opens at most once.
     */
    private boolean openInputBox;

    private ExitListener exitListener;
    private CardUpdateListener cardListener;
    private CommentCallback commentCallback;
    private CommentUpdateListener commentUpdateListener;

    /**
     * Retry budgets: a request runs only while the count is at least 0 and decrements it, giving
     * up to five tries in a row (4, 3, 2, 1, 0); a successful load resets the count to 4.
     */
    private int cardRetries = 4;
    private int repliesRetries = 4;

    /**
     * Created in onCreateView and shared by every task this fragment starts.
     */
    private TaskCallback taskListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        taskListener = new WeakTaskListener(this);

        Bundle args = getArguments();
        if (args != null) {
            openInputBox = args.getBoolean("comment_detail_launch_input_box", false);
            replyToComment = (Comment) args.getSerializable("coment_reply_to_comment");
            highlightId = args.getString("highlightId");

            sourceType = args.getInt("coment_source_type", 0);
            docId = args.getString("docid");
            comment = (Comment) args.getSerializable("comment");
            commentId = args.getString("commentId");

            card = (Card) args.getSerializable("newsData");
            // The presenter is usually still null here, so only an already set card listener is
            // told; onViewCreated hands the card to the presenter later.
            updateCard(card);
        }

        // With a doc id but no card, a separate fetch runs except for source types 2 and 5, whose
        // reply response carries the card; without a doc id, the card's id is used instead.
        if (!TextUtils.isEmpty(docId)) {
            if (card == null && sourceType != 2 &&
                    sourceType != 5) {
                fetchCard(docId);
            }
        } else {
            if (card != null) {
                docId = card.id;
            }
        }

        // A passed comment's id overrides the commentId argument.
        if (comment != null) {
            commentId = comment.id;
        }

        // The card goes to the callback when one is set; otherwise action 911 is reported with the
        // doc id and the host's page id, or 0 if the activity is not a PageEnumProvider.
        if (commentCallback != null) {
            commentCallback.setCard(card);
        } else {
            PageEnumProvider pageEnumProvider = getActivity() instanceof PageEnumProvider
                    ? (PageEnumProvider) getActivity() : null;
            int pageEnumId = pageEnumProvider == null ? 0 : pageEnumProvider.getPageEnumId();
            new UserActionReporter.ActionBuilder(911)
                    .setDocId(docId)
                    .setPage(pageEnumId).send();
        }

        return inflater.inflate(R.layout.fragment_comment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new CommentDetailHelper(getActivity());
        }
        // The helper reports actions and load-more requests back to this fragment.
        presenter.setActionListener(this);
        presenter.setLoadMoreListener(this);
        presenter.setSourceType(sourceType);
        presenter.setCard(card);
        presenter.setDocId(docId);

        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        loadingView = view.findViewById(R.id.loadingAnimation);
        emptyView = (TextView) view.findViewById(R.id.txtEmpty);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        adapter = new CommentRepliesAdapter(getActivity(), card, docId, commentId);
        adapter.setCommentDetailHelper(presenter);

        // The highlight id is set before the adapter is attached, so the first bind already uses
        // it.
        highlightReply(highlightId);
        recyclerView.setAdapter(adapter);
        // show comment until resp returned.
        showComment(comment);
        // The loading view stays up and the list stays hidden until onRepliesLoaded runs.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // A comment posted through the helper is appended to the list as a new reply.
        presenter.setCommentUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment comment) {
                adapter.addReply(comment);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // launch the input box only once
        if (openInputBox && replyToComment != null) {
            openInputBox = false;
            // show comment box
            presenter.onWriteComment(replyToComment, getString(R.string.comment_re, replyToComment.nickname), "CommentDetailActivity_" + "inputbox", false);
        }
        // Runs on every resume, but requestReplies only fetches while firstLoad is true.
        requestReplies();
    }

    @Override
    public void onAction(int number, Comment comment) {
        // Only deletions are handled: deleting the top-level comment (no parent) asks the host to
        // exit, while deleting a reply removes it from the list.
        if (R.id.deleteBtn == number && null != comment) {
            if (comment.parent == null) {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            } else {
                adapter.removeReply(comment);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the place of the helper onViewCreated would create only if called before it.
     */
    public void setPresenter(CommentDetailHelper presenter) {
        this.presenter = presenter;
    }

    public String getAnswerId() {
        return answerId;
    }

    public boolean hasAnswerId() {
        // True only after onRepliesLoaded saw an answer or answer_reply comment with a non-empty
        // id.
        return isAnswer && !TextUtils.isEmpty(answerId);
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public boolean isComic() {
        return isComic;
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        this.commentUpdateListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        exitListener = listener;
    }

    public void setCardListener(CardUpdateListener listener) {
        this.cardListener = listener;
    }

    public void setCommentCallback(CommentCallback callback) {
        commentCallback = callback;
    }

    /**
     * Makes the shown comment the reply target and has the helper reload it with the given liked
     * flag.
     */
    public void reloadComment(boolean liked) {
        replyToComment = comment;
        presenter.loadComment(comment, liked);
    }

    /**
     * Keeps the fragment, the helper (once it exists) and the card listener on the same card.
     */
    private void updateCard(Card info) {
        this.card = info;
        if (presenter != null) {
            presenter.setCard(info);
        }
        if (cardListener != null) {
            cardListener.onCardUpdate(info);
        }
    }

    private void highlightReply(String highlightedId) {
        if (!TextUtils.isEmpty(highlightedId)) {
            adapter.setHighlightedId(highlightedId);
        }
    }

    private void requestReplies() {
        // Fetches the first page of up to 50 replies for commentId; the adapter is cleared first
        // so the reload starts from an empty list.
        if (firstLoad && repliesRetries >= 0) {
            repliesRetries--;
            adapter.clear();
            CommentDetailTask task = new CommentDetailTask(taskListener);
            String fromPage = sourceType == 2 ||
                    sourceType == 5 ? "homepage_detail" : "";
            task.fetch(commentId, 50, fromPage);
            task.execute();
        }
    }

    private void fetchCard(String docId) {
        // Each call uses one try; onCardLoaded calls back here on failure, so repeated failures
        // stop once the count drops below 0.
        if (cardRetries >= 0) {
            cardRetries--;
            CardFetchTask task = new CardFetchTask(taskListener);
            task.setDocId(docId);
            task.execute();
        }
    }

    public void onCardLoaded(BaseTask task) {
        CardFetchTask thisTask = (CardFetchTask) task;
        // A failed task retries with the same doc id and keeps the remaining budget.
        if (!thisTask.getTaskStatus().isSuccess() || !thisTask.getErrorInfo().isSuccess()) {
            fetchCard(docId);
            return;
        }
        cardRetries = 4;
        List<Card> cards = thisTask.getCards();
        // Only the first card is used, and only if its id matches docId ignoring case; a match
        // updates every holder and rebinds adapter item 0, the position showComment uses.
        if (cards != null && !cards.isEmpty()) {
            Card newCard = cards.get(0);
            if (!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(newCard.id)) {
                updateCard(newCard);
                adapter.setCard(newCard);
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void loadMore() {
        // Requests the next 50 replies after lastReplyId and shares repliesRetries with
        // requestReplies; it does not check firstLoad, and only source type 2 is tagged
        // homepage_detail here.
        if (repliesRetries >= 0) {
            repliesRetries--;
            CommentDetailTask task = new CommentDetailTask(taskListener);
            String fromPage = sourceType == 2 ? "homepage_detail" : "";
            task.fetch(comment, 50, lastReplyId, fromPage);
            task.execute();
        }
    }

    public void onRepliesLoaded(final BaseTask task) {
        // Results that arrive after the activity is finishing or destroyed are dropped;
        // isDestroyed exists only from API 17, hence the version check.
        if (getActivity().isFinishing() || (Build.VERSION.SDK_INT > 16 && getActivity().isDestroyed())) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        final CommentDetailTask thisTask = (CommentDetailTask) task;
        // On failure, error code 165 shows the comments_is_deleted text and any other error shows
        // the error icon with fetch_comments_failed; the list is emptied and hidden and the paging
        // cursor is dropped.
        if (!thisTask.getTaskStatus().isSuccess() || !thisTask.getErrorInfo().isSuccess()) {
            if (thisTask.getErrorInfo().getCode() == 165) {
                emptyView.setText(R.string.comments_is_deleted);
            } else {
                Drawable error = ResourceUtils.getDrawableById(R.drawable.comment_error);
                error.setBounds(0, 0, error.getMinimumWidth(), error.getMinimumHeight());
                emptyView.setCompoundDrawables(null, error, null, null);
                emptyView.setText(R.string.fetch_comments_failed);
            }
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.clear();
            lastReplyId = null;
            // the next request starts over as a first load
            firstLoad = true;
            return;
        }
        // After a success the budget resets, the adapter's loading bar is hidden and its loading
        // view is shown.
        repliesRetries = 4;
        if (adapter.loadingBar != null) {
            adapter.loadingBar.setVisibility(View.GONE);
        }
        if (adapter.loadingView != null) {
            adapter.loadingView.setVisibility(View.VISIBLE);
        }

        Comment comment = thisTask.getComment();
        // With no comment in the response firstLoad stays true, so the next resume requests again;
        // source types 0, 2 and 5 also show the empty view.
        if (comment == null) {
            if (sourceType == 0 ||
                    sourceType == 5 ||
                    sourceType == 2) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }

        // Nothing here clears these flags once they are set.
        if ("answer".equals(comment.type) || "answer_reply".equals(comment.type)) {
            isAnswer = true;
            answerId = comment.id;
        } else if ("album".equals(comment.type)) {
            isAlbum = true;
        } else if ("comic".equals(comment.type)) {
            isComic = true;
        }

        // For source types 2 and 5 the card comes with the response: if it is missing on the first
        // load, a separate fetch starts, otherwise the new card keeps the existing card's cType.
        if (sourceType == 2 ||
                sourceType == 5) {
            Card card = thisTask.getCard();
            if (card == null && firstLoad) {
                if (!TextUtils.isEmpty(docId)) {
                    fetchCard(docId);
                }
            } else if (card != null) {
                if (this.card != null) {
                    card.cType = this.card.cType;
                }
                updateCard(card);
            }
        } else {
            // use previous card data
            if (card == null) {
                card = new Card();
            }

            // Without a card in the response, the local card is filled from the comment type and
            // docId; with one, only its cType is copied onto the local card.
            if (thisTask.getCard() == null) {
                card.cType = comment.type;
                card.docid = docId;
                card.id = docId;
            } else {
                card.cType = thisTask.getCard().cType;
            }
            updateCard(card);
        }

        // Only the first successful load replaces the shown comment; later pages leave it alone.
        if (firstLoad) {
            firstLoad = false;
            // show comment.
            showComment(comment);
        }

        List<Comment> replies;
        if (thisTask.isAppend()) {
            // Example: with 11 items and 5 appended replies, item 10 is rebound and positions 11
            // to 15 are inserted.
            int beginPos = adapter.getItemCount();
            replies = thisTask.getReplyList();
            // The item before the first appended reply is re-bound and the new replies are inserted.
            if (adapter.appendComments(replies)) {
                adapter.notifyItemChanged(beginPos - 1);
                adapter.notifyItemRangeInserted(beginPos, adapter.getItemCount() - beginPos);
            }
        } else {
            // A non-append result replaces the list with the comment's own replies and takes the
            // total from this.comment, the comment showComment put on screen.
            replies = comment.replies;
            adapter.setComments(replies, this.comment.commentCount);
            adapter.notifyDataSetChanged();
        }

        // The last reply's id becomes the cursor for the next loadMore; an empty page keeps the
        // old cursor.
        if (!replies.isEmpty()) {
            Comment lastReply = replies.get(replies.size() - 1);
            lastReplyId = lastReply.id;
        }
    }

    /**
     * Puts the given comment at position 0 and first removes the currently shown one if the
     * adapter holds it; a successful removal is reported as a change at 0, otherwise as an insert,
     * and the update listener is told.
     */
    private void showComment(Comment comment) {
        if (comment != null) {
            boolean samePlace = false;
            if (adapter.containsComment(this.comment)) {
                samePlace = adapter.removeReply(this.comment);
            }
            adapter.addItem(0, comment);
            if (samePlace) {
                adapter.notifyItemChanged(0);
            } else {
                adapter.notifyItemInserted(0);
            }
            this.comment = comment;

            if (commentUpdateListener != null) {
                commentUpdateListener.onCommentUpdate(comment);
            }
        }
    }

    /**
     * Lets the host close the screen when the top-level comment is deleted.
     */
    public interface ExitListener {
        void onExit();
    }

    /**
     * Holds the fragment weakly so a pending task does not keep it alive; results are ignored once
     * the fragment is gone or its activity is missing or finishing, and otherwise are routed by
     * task type.
     */
    static class WeakTaskListener implements TaskCallback {
        private final WeakReference<CommentDetailFragment> fragmentRef;

        WeakTaskListener(CommentDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            CommentDetailFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                // we do not want to update any view if the fragment is already destroyed
                return;
            }

            if (task instanceof CardFetchTask) {
                fragment.onCardLoaded(task);
            } else if (task instanceof CommentDetailTask) {
                fragment.onRepliesLoaded(task);
            }
        }

        @Override
        public void onCancel() {
        }
    }
}
