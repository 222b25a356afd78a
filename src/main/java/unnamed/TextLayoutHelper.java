package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Measures how a text view's text lays out at a width before the view is laid out. The result of
 * the last measure stays in textHeight and lineCount; the card rows read them on the main
 * thread right after measuring.
 */
public final class TextLayoutHelper {

    /** Height in px of the text last measured, all its lines. */
    public static int textHeight;
    /** Lines of the text last measured. */
    public static int lineCount;

    private TextLayoutHelper() {
    }

    /**
     * Lays the view's text out at that width (px) with the view's paint and line spacing; a width
     * of 0 or less measures nothing and leaves 0 in both results.
     */
    public static void measureText(TextView textView, int width) {
        if (textView == null || width <= 0 || textView.getText() == null) {
            textHeight = 0;
            lineCount = 0;
            return;
        }
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        textHeight = layout.getHeight();
        lineCount = layout.getLineCount();
    }
}
