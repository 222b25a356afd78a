package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.CardStyleManager;
import unnamed.DensityUtils;
import unnamed.NewsIntentBuilder;

/**
 * A news card drawn as a view. The constructors let CardStyleManager inflate the card's layout
 * into it (a StyleTarget gets its getLayoutResId layout and then onStyleApplied), so subclasses
 * find their views once super(...) returns. setItemData binds the views and fills them in; a tap
 * on the card opens its article.
 */
public class NewsBaseCardView extends LinearLayout implements View.OnClickListener {

    /** The context the card was created in, the activity that shows it. */
    protected Context hostContext;
    protected ContentCard card;
    protected ListViewItemData displayInfo;
    protected TextView titleView;
    protected View middleDivider;

    /** Flags the subclasses keep so that their view lookups run once. */
    protected boolean viewsInitialized;
    protected boolean widgetsInitialized;
    protected boolean viewsBound;
    protected boolean initialized;

    public NewsBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        hostContext = context;
        setOrientation(VERTICAL);
        CardStyleManager.getInstance().inflateLayout(this);
    }

    /**
     * Shows the row's card: the views are bound first, then filled in.
     */
    public void setItemData(ListViewItemData item) {
        displayInfo = item;
        card = (ContentCard) item.card;
        bindViews();
        updateContent();
    }

    /**
     * Finds the title and the divider under the card.
     */
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.news_title);
        middleDivider = findViewById(R.id.middleDivider);
    }

    /**
     * Sets the title and shows the divider unless the row hides it.
     */
    protected void updateContent() {
        if (titleView != null) {
            titleView.setText(card.title);
            setTitleStyle(titleView, false);
        }
        if (middleDivider != null) {
            middleDivider.setVisibility(displayInfo != null && displayInfo.hideDivider ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The title at the user's font size, bold when asked.
     */
    protected void setTitleStyle(TextView titleView, boolean addBlodStyle) {
        titleView.setTextSize(DensityUtils.getTitleTextSize());
        titleView.setTypeface(null, addBlodStyle ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Looks up the subclass's widgets.
     */
    protected void initWidgets() {
    }

    /**
     * Sets up the subclass's views.
     */
    protected void initViews() {
    }

    protected void loadImage(YdNetworkImageView imageView, String url, int sizeType, boolean directUrl) {
        imageView.setImageUrl(url, sizeType, directUrl);
    }

    /**
     * Opens the card's article.
     */
    @Override
    public void onClick(View v) {
        if (card == null) {
            return;
        }
        NewsActivity.launch(new NewsIntentBuilder(getContext()).setDocId(card.id)
                .setImpressionId(card.impId)
                .setLogMeta(card.log_meta)
                .applyExtras());
    }
}
