package unnamed;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/** Text from the server made ready to show: HTML entities and tags turned into plain text. */
public class TextFormatUtils {

    /** The text with HTML entities decoded and tags removed; empty for null. */
    public static String format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text).toString();
    }

    public static String formatTitle(String text) {
        return format(text);
    }

    public static CharSequence formatText(String text) {
        return format(text);
    }

    /** The formatted text with the characters from start to end in bold. */
    public static CharSequence formatTextRange(String text, int start, int end) {
        SpannableString span = new SpannableString(format(text));
        int to = Math.min(end, span.length());
        if (start >= 0 && start < to) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
