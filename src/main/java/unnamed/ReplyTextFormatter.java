package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.wellatro.news.data.Comment;

/**
 * The texts of comment rows: an inline reply ("name: text", or "name 回复 name: text" for a reply
 * to another reply) and counts.
 */
public final class ReplyTextFormatter {
    private ReplyTextFormatter() {
    }

    /**
     * The reply under comment, its author's name in bold.
     *
     * @param textSize the row's text size in pixels
     */
    public static CharSequence format(Comment reply, Comment comment, float textSize) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, reply);
        Comment replyTo = reply.parent;
        if (replyTo != null && replyTo != comment && !TextUtils.equals(replyTo.id, comment.id)) {
            text.append(" 回复 ");
            appendName(text, replyTo);
        }
        text.append("：");
        if (reply.comment != null) {
            text.append(reply.comment);
        }
        return text;
    }

    private static void appendName(SpannableStringBuilder text, Comment comment) {
        String name = TextUtils.isEmpty(comment.mediaAccoutName) ? comment.nickname : comment.mediaAccoutName;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = text.length();
        text.append(name);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A count as shown on a row: empty for none, "1.2万" above ten thousand.
     */
    public static String format(int count) {
        return TextColorHelper.formatReadCount(count);
    }
}
