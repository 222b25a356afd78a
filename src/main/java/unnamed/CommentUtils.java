package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

/**
 * Checks on comments against the signed-in user.
 */
public final class CommentUtils {
    private CommentUtils() {
    }

    /**
     * Whether the comment by utk is the user's own.
     */
    public static boolean isOwnComment(String utk) {
        return !TextUtils.isEmpty(utk) && TextUtils.equals(utk, GlobalDataCache.getInstance().getAccount().utk);
    }

    /**
     * The tip shown when the user likes their own comment.
     */
    public static String getBlockedMessage() {
        return ResourceUtils.getStringById(R.string.comment_like_self_tip);
    }
}
