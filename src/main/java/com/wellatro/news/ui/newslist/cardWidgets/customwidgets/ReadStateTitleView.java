package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NightModeManager;

/**
 * The title of a card row. Once the card has been read (setReadState(true)) the title shows in the
 * read color. An optional divider line runs under it.
 */
public class ReadStateTitleView extends YdTextView {

    private final Paint dividerPaint = new Paint();
    private int dividerColor;
    private int nightDividerColor;
    private boolean read;

    public ReadStateTitleView(Context context) {
        super(context);
    }

    public ReadStateTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadStateTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the card's title, as not read yet.
     */
    public void setCard(Card card) {
        setText(card != null ? card.title : null);
        setReadState(false);
    }

    /**
     * Same as setCard.
     */
    public void bindCard(Card card) {
        setCard(card);
    }

    public void setReadState(boolean read) {
        this.read = read;
        boolean night = NightModeManager.getInstance().isNightMode();
        int color;
        if (read) {
            color = getResources().getColor(night ? R.color.read_title_nt : R.color.read_title);
        } else {
            color = getResources().getColor(night ? R.color.unread_title_nt : R.color.unread_title);
        }
        setTextColor(color);
    }

    /**
     * Same as setReadState.
     */
    public void setRead(boolean read) {
        setReadState(read);
    }

    /**
     * Draws a one pixel line under the title, in dayColor or, in night mode, nightColor.
     */
    public void setDividerColor(int dayColor, int nightColor) {
        dividerColor = dayColor;
        nightDividerColor = nightColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = NightModeManager.getInstance().isNightMode() ? nightDividerColor : dividerColor;
        if (color != 0) {
            dividerPaint.setColor(color);
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
