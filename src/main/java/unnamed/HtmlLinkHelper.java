/*
 * Parses a TextView's text as HTML and swaps every link span for a clickable span that opens the
 * URL in an in-app web view activity. The privacy web view is used when the context is a
 * PrivacyWarningActivity or the caller passes isOuter; otherwise the general one is used. The
 * TextView gets a link movement method so the spans receive taps, and a transparent highlight so a
 * tap does not tint the text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.privacy.PrivacyWarningActivity;
import com.wellatro.news.ui.guide.privacy.PrivacyWebViewActivity;

public class HtmlLinkHelper {
    public static void applyHtmlLinks(TextView textView, Context context) {
        applyHtmlLinks(textView, context, false);
    }

    public static void applyHtmlLinks(TextView textView, Context context, boolean isOuter) {
        CharSequence text = textView.getText();
        // The current text is flattened to a plain string first, so any spans it already had are
        // dropped before the HTML is parsed.
        text = Html.fromHtml(text.toString());
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        URLSpan[] originSpans = spannable.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan urlSpan : originSpans) {
            replaceUrlSpan(context, spannable, urlSpan, isOuter);
        }
        textView.setText(spannable);
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void replaceUrlSpan(final Context context, SpannableStringBuilder builder,
                                       final URLSpan urlSpan, final boolean isOuter) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        // The replacement reuses the original span's range and flags, so it covers exactly the
        // same text.
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Taps that ClickThrottle rejects for the 1000 ms window are ignored; the exit
                // hook still runs on that early return.
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(context, (context instanceof PrivacyWarningActivity || isOuter) ? PrivacyWebViewActivity.class : HipuWebViewActivity.class);
                intent.putExtra("url", urlSpan.getURL());
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(true);
            }
        };
        builder.setSpan(mClickableSpan, start, end, flags);
        // Removing the URLSpan keeps LinkMovementMethod from firing the default link handling as
        // well, since it calls every clickable span at the tapped position.
        builder.removeSpan(urlSpan);
    }
}
