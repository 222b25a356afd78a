/*
 * The constructor builds the children in code: title and summary stacked, then a horizontal row
 * with the play count followed by the track count. Each setter changes one child and returns this,
 * so the calls can be chained in any order. The count texts hide themselves when they are empty,
 * so the row leaves no gap.
 */
package com.wellatro.news.widget.xima;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * The text part of a Ximalaya album row: title, summary, then the play and track counts. The
 * setters return the layout, so a row is filled in one chain.
 */
public class XiMaFMVerticalChildListContentLayout extends LinearLayout {
    private final YdTextView titleView;
    private final YdTextView summaryView;
    private final YdTextView playCountView;
    private final YdTextView trackCountView;

    /**
     * Both shorter constructors lead to the three-argument one, so the children are built exactly
     * once.
     */
    public XiMaFMVerticalChildListContentLayout(Context context) {
        this(context, null);
    }

    public XiMaFMVerticalChildListContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiMaFMVerticalChildListContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new YdTextView(context);
        // The title keeps to one line and is cut with an ellipsis at the end.
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        summaryView = new YdTextView(context);
        // The summary's line limit comes later from setSummary; the ellipsis shows once that limit
        // cuts the text.
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout counts = new LinearLayout(context);
        counts.setOrientation(HORIZONTAL);
        playCountView = new YdTextView(context);
        trackCountView = new YdTextView(context);
        counts.addView(playCountView);
        counts.addView(trackCountView);
        addView(titleView);
        addView(summaryView);
        addView(counts);
    }

    public XiMaFMVerticalChildListContentLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** The summary on at most maxLines lines. */
    public XiMaFMVerticalChildListContentLayout setSummary(String summary, int maxLines) {
        summaryView.setMaxLines(maxLines);
        summaryView.setText(summary);
        return this;
    }

    /** An empty count hides its text. */
    public XiMaFMVerticalChildListContentLayout setPlayCount(String playCount) {
        playCountView.setText(playCount);
        // A null or empty count is GONE and takes no room; a non-empty count makes it visible
        // again, so a reused row shows correctly.
        playCountView.setVisibility(TextUtils.isEmpty(playCount) ? GONE : VISIBLE);
        return this;
    }

    public XiMaFMVerticalChildListContentLayout setTrackCount(String trackCount) {
        trackCountView.setText(trackCount);
        trackCountView.setVisibility(TextUtils.isEmpty(trackCount) ? GONE : VISIBLE);
        return this;
    }
}
