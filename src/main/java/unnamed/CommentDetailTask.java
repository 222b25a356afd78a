package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a comment with its replies ("interact/comment-detail"): the comment (its first replies
 * in comment.replies) and the document it is on, or, when paging, the replies after the last one
 * shown.
 */
public class CommentDetailTask extends ApiTask {
    private final List<Comment> replies = new ArrayList<>();
    private Comment comment;
    private Card card;
    private boolean append;

    public CommentDetailTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("interact/comment-detail");
        name = "comment-detail";
    }

    /**
     * The comment commentId with its first count replies; fromPage names the page asking.
     */
    public void fetch(String commentId, int count, String fromPage) {
        request.putParam("comment_id", commentId);
        request.putParam("count", count);
        request.putParam("from", fromPage);
        append = false;
    }

    /**
     * The next count replies of comment, after the reply lastReplyId.
     */
    public void fetch(Comment comment, int count, String lastReplyId, String fromPage) {
        fetch(comment.id, count, fromPage);
        request.putParam("last_reply_id", lastReplyId);
        this.comment = comment;
        append = true;
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONObject commentJson = response.optJSONObject("comment");
        if (commentJson != null) {
            Comment parsed = Comment.fromJSON(commentJson);
            if (append && comment != null) {
                if (parsed.replies != null) {
                    for (Comment reply : parsed.replies) {
                        reply.parent = comment;
                        reply.root = comment;
                    }
                }
            } else {
                comment = parsed;
            }
            if (parsed.replies != null) {
                replies.addAll(parsed.replies);
            }
        }
        JSONObject document = response.optJSONObject("document");
        if (document != null) {
            card = CardParser.parse(document);
        }
    }

    /**
     * The comment, or null when the server sent none.
     */
    public Comment getComment() {
        return comment;
    }

    /**
     * The document the comment is on, or null.
     */
    public Card getCard() {
        return card;
    }

    /**
     * The replies this page brought.
     */
    public List<Comment> getReplyList() {
        return replies;
    }

    /**
     * Whether this was a further page of replies (to append) rather than the first load.
     */
    public boolean isAppend() {
        return append;
    }
}
