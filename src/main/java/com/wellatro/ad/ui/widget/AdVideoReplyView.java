/*
 * A dimming cover for an ended ad video. Its only child is a centred white replay text, and
 * callers hear replays only through the listener they pass to setOnReplayClickListener.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * Covers an ad video that has ended, with a button to play it again.
 */
public class AdVideoReplyView extends FrameLayout {
    private final TextView replayButton;

    public AdVideoReplyView(Context context) {
        this(context, null);
    }

    public AdVideoReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99000000 is black at about 60% alpha, so the ended video stays faintly visible under
        // the cover.
        setBackgroundColor(0x99000000);
        replayButton = new TextView(context);
        replayButton.setText(R.string.ad_video_replay);
        replayButton.setTextColor(0xffffffff);
        addView(replayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The listener goes on the replay text itself, so taps on the rest of the cover do not reach
     * it.
     */
    public void setOnReplayClickListener(View.OnClickListener listener) {
        replayButton.setOnClickListener(listener);
    }
}
