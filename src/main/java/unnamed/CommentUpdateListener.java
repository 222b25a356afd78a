package unnamed;

import com.wellatro.news.data.Comment;

/**
 * Hears that a comment was added or changed.
 */
public interface CommentUpdateListener {
    void onCommentUpdate(Comment comment);
}
