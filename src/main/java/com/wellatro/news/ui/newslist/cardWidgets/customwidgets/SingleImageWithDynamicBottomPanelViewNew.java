/*
 * Shows one news card: a title, an optional colored label, a single network image with three
 * configurable overlay tags (a centered image, a corner image and a corner text), and a bottom
 * panel managed by a NewsCardLayoutWithLabelHolder. Construction inflates the child layout and,
 * when XML attributes are given, reads the tag sizes, margins, drawables and visibilities into
 * fields. onFinishInflate then pushes those fields onto the tag views. Each bindCard call restyles
 * the label, sets the title's line limit, hands the card to the bottom-panel holder and then loads
 * or hides the image. While attached, the view listens on the default EventBus so that a
 * configuration change can resize the image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardImageHelper;
import unnamed.BottomPanel;
import unnamed.BottomPanelProvider;
import unnamed.ConfigurationChangedEvent;
import unnamed.DisplayUtils;
import unnamed.DislikeHelper;
import unnamed.NewsCardLayoutWithLabelHolder;
import unnamed.OpenDocHelper;

/**
 * The type parameters tie the card type to the dislike and open-document helpers that bindCard
 * forwards to the bottom-panel holder, so all three must agree on T.
 */
public class SingleImageWithDynamicBottomPanelViewNew<T extends Card, H extends DislikeHelper<T>, O extends OpenDocHelper<T>>
        extends YdFrameLayout {
    private View newsImageFrame;
    private ReadStateTitleView titleView;
    private ImageView centerImageTag;
    private ImageView cornerImageTag;
    private TextView cornerTextTag;
    private YdNetworkImageView newsImage;

    private TextView labelTextView;
    /**
     * These are the label's text colors straight after inflation. bindCard restores them when a
     * label has no textColor, because the same view can be bound again after showing another
     * card's parsed color.
     */
    private ColorStateList defaultLabelTextColors;

    /**
     * Created last in initViews, after every child lookup. bindCard forwards cards to it, and
     * getBottomPanelView returns its current widget.
     */
    private NewsCardLayoutWithLabelHolder<T, H, O> bottomPanelHelper;

    /**
     * The tag fields below are filled by parseAttributes and are applied to the child views only
     * in onFinishInflate.
     */
    private int centerImageWidth;
    private int centerImageHeight;
    private Drawable centerImageDrawable;
    private boolean centerImageVisible;

    private int cornerImageWidth;
    private int cornerImageHeight;
    private int cornerImageRightMargin;
    private int cornerImageBottomMargin;
    private boolean cornerImageVisible;
    private Drawable cornerImageDrawable;

    private String cornerText;
    private int cornerTextWidth;
    private int cornerTextHeight;
    private int cornerTextMinWidth;
    private int cornerTextMinHeight;
    private int cornerTextPaddingTop;
    private int cornerTextPaddingRight;
    private int cornerTextPaddingLeft;
    private int cornerTextPaddingBottom;
    private int cornerTextRightMargin;
    private int cornerTextBottomMargin;
    private int cornerTextSize;
    private int cornerTextColor;
    private Drawable cornerTextBackground;
    private boolean cornerTextVisible;

    public TextView getLabelTextView() {
        return labelTextView;
    }

    /**
     * This constructor reads no attributes, so every tag field keeps Java's default of zero, null
     * or false.
     */
    public SingleImageWithDynamicBottomPanelViewNew(Context context) {
        super(context);
        initViews();
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Here attributes are parsed after inflation. Both steps only find views and fill fields;
        // nothing is applied to the tags until onFinishInflate.
        parseAttributes(context, attrs, 0);
    }

    public SingleImageWithDynamicBottomPanelViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        parseAttributes(context, attrs, defStyleAttr);
    }

    private void initViews() {
        // Inflates the child layout directly into this view. The casts below assume each id exists
        // with the named widget type.
        LayoutInflater.from(getContext()).inflate(R.layout.single_image_with_dynamic_bottom_panel_new, this);

        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        newsImageFrame = findViewById(R.id.news_image_frame);
        titleView = (ReadStateTitleView) findViewById(R.id.news_title);
        centerImageTag = (ImageView) findViewById(R.id.center_image_tag);
        cornerImageTag = (ImageView) findViewById(R.id.corner_image_tag);
        cornerTextTag = (TextView) findViewById(R.id.corner_text_tag);
        labelTextView = (TextView) findViewById(R.id.label_text_view);
        // Captured before any bindCard, so it holds the layout's own color rather than a card's.
        defaultLabelTextColors = labelTextView.getTextColors();
        bottomPanelHelper = new NewsCardLayoutWithLabelHolder<>(this);
    }

    public void setBottomPanelFactory(BottomPanelProvider<T> cardWidgetFactory) {
        bottomPanelHelper.setCardWidgetFactory(cardWidgetFactory);
    }

    /**
     * When this view is inflated from XML, this runs after the constructor, so the attribute
     * fields are already set. Hidden tags use INVISIBLE rather than GONE, so they keep their place
     * in the frame.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FrameLayout.LayoutParams layoutParams;

        layoutParams = (FrameLayout.LayoutParams) centerImageTag.getLayoutParams();
        layoutParams.width = centerImageWidth;
        layoutParams.height = centerImageHeight;
        centerImageTag.setLayoutParams(layoutParams);
        // FIT_CENTER scales the drawable to fit inside the attribute-sized box while keeping its
        // aspect ratio.
        centerImageTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        centerImageTag.setImageDrawable(centerImageDrawable);
        if (centerImageVisible) {
            centerImageTag.setVisibility(View.VISIBLE);
        } else {
            centerImageTag.setVisibility(View.INVISIBLE);
        }

        layoutParams = (FrameLayout.LayoutParams) cornerImageTag.getLayoutParams();
        layoutParams.width = cornerImageWidth;
        layoutParams.height = cornerImageHeight;
        layoutParams.rightMargin = cornerImageRightMargin;
        layoutParams.bottomMargin = cornerImageBottomMargin;
        cornerImageTag.setLayoutParams(layoutParams);
        cornerImageTag.setImageDrawable(cornerImageDrawable);
        if (cornerImageVisible) {
            cornerImageTag.setVisibility(View.VISIBLE);
        } else {
            cornerImageTag.setVisibility(View.INVISIBLE);
        }

        layoutParams = (FrameLayout.LayoutParams) cornerTextTag.getLayoutParams();
        layoutParams.width = cornerTextWidth;
        layoutParams.height = cornerTextHeight;
        layoutParams.rightMargin = cornerTextRightMargin;
        layoutParams.bottomMargin = cornerTextBottomMargin;
        cornerTextTag.setPadding(cornerTextPaddingLeft, cornerTextPaddingTop,
                cornerTextPaddingRight, cornerTextPaddingBottom);
        // cornerTextSize already comes in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX
        // prevents a second scaling; the default gives 10 px text.
        cornerTextTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, cornerTextSize);
        cornerTextTag.setTextColor(cornerTextColor);
        cornerTextTag.setBackgroundDrawable(cornerTextBackground);
        cornerTextTag.setText(cornerText);
        // The minimum sizes keep the background at least this large for short text, and CENTER
        // gravity keeps the text in its middle.
        cornerTextTag.setMinWidth(cornerTextMinWidth);
        cornerTextTag.setMinHeight(cornerTextMinHeight);
        cornerTextTag.setGravity(Gravity.CENTER);
        if (cornerTextVisible) {
            cornerTextTag.setVisibility(View.VISIBLE);
        } else {
            cornerTextTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Index arguments are positions in the SingleImageWithDynamicBottomPanelView styleable array.
     * Sizes default to -2, which Android layout params treat as WRAP_CONTENT, while margins,
     * paddings and minimums default to 0. For example, with no width attribute the center tag
     * wraps its drawable.
     */
    private void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SingleImageWithDynamicBottomPanelView,
                defStyleAttr, 0);
        centerImageWidth = typedArray.getDimensionPixelOffset(2, -2);
        centerImageHeight = typedArray.getDimensionPixelOffset(0, -2);
        centerImageDrawable = typedArray.getDrawable(1);
        centerImageVisible = typedArray.getBoolean(22, false);

        cornerImageWidth = typedArray.getDimensionPixelOffset(7, -2);
        cornerImageHeight = typedArray.getDimensionPixelOffset(3, -2);
        cornerImageRightMargin = typedArray.getDimensionPixelOffset(5, 0);
        cornerImageBottomMargin = typedArray.getDimensionPixelOffset(4, 0);
        cornerImageVisible = typedArray.getBoolean(23, false);
        cornerImageDrawable = typedArray.getDrawable(6);

        cornerText = typedArray.getString(8);
        cornerTextWidth = typedArray.getDimensionPixelOffset(19, -2);
        cornerTextHeight = typedArray.getDimensionPixelOffset(11, -2);
        cornerTextMinWidth = typedArray.getDimensionPixelOffset(21, 0);
        cornerTextMinHeight = typedArray.getDimensionPixelOffset(20, 0);
        cornerTextPaddingTop = typedArray.getDimensionPixelOffset(17, 0);
        cornerTextPaddingRight = typedArray.getDimensionPixelOffset(16, 0);
        cornerTextPaddingLeft = typedArray.getDimensionPixelOffset(15, 0);
        cornerTextPaddingBottom = typedArray.getDimensionPixelOffset(14, 0);
        cornerTextRightMargin = typedArray.getDimensionPixelOffset(13, 0);
        cornerTextBottomMargin = typedArray.getDimensionPixelOffset(12, 0);
        cornerTextSize = typedArray.getDimensionPixelSize(18, 10);
        // With no attribute, the corner text is opaque black.
        cornerTextColor = typedArray.getColor(10, 0xFF000000);
        cornerTextBackground = typedArray.getDrawable(9);
        cornerTextVisible = typedArray.getBoolean(24, false);
        // After recycle the TypedArray goes back to the framework and must not be read, so every
        // value is copied into a field first.
        typedArray.recycle();
    }

    /**
     * mChannelId is used only for image loading. The grid image size is set at the start of each
     * bind, before the image is loaded.
     */
    public void bindCard(T card, String mChannelId, H dislikeHelper, O openDocHelper) {
        CardImageHelper.setGridImageSize(newsImage, newsImage.getLayoutParams());
        // A card with a label shows it and limits the title to two lines; without a label, the
        // label is GONE and the title may use three lines.
        if (card.cardLabel != null) {
            labelTextView.setText(card.cardLabel.text);
            //设置字体颜色
            if (!TextUtils.isEmpty(card.cardLabel.textColor)) {
                // Null or empty text keeps the layout's text color; unparseable text makes it transparent.
                try {
                    // Color.parseColor accepts forms such as "#FF0000" (opaque red), "#80FF0000"
                    // (red at half alpha) or "red".
                    labelTextView.setTextColor(Color.parseColor(card.cardLabel.textColor));
                } catch (IllegalArgumentException e) {
                    labelTextView.setTextColor(Color.TRANSPARENT);
                }
            } else {
                labelTextView.setTextColor(defaultLabelTextColors);
            }
            //设置矩形框颜色
            int color = Color.TRANSPARENT;
            if (!TextUtils.isEmpty(card.cardLabel.bgColor)) {
                try {
                    color = Color.parseColor(card.cardLabel.bgColor);
                } catch (IllegalArgumentException ignored) {
                }
            }
            // The label's background must be a GradientDrawable, or this cast throws. mutate gives
            // this view its own drawable state, so setColor does not recolor other views whose
            // backgrounds come from the same resource.
            GradientDrawable mutateDrawable = (GradientDrawable) labelTextView.getBackground();
            mutateDrawable.mutate();
            mutateDrawable.setColor(color);
            mutateDrawable.setCornerRadius(DisplayUtils.dipToPx(2.0f));
            labelTextView.setVisibility(View.VISIBLE);
            titleView.setMaxLines(2);
        } else {
            labelTextView.setVisibility(View.GONE);
            titleView.setMaxLines(3);
        }
        titleView.setCard(card);

        // The holder receives the card with the same helpers after the title is set.
        bottomPanelHelper.bindCard(card, dislikeHelper, openDocHelper);

        // A hidden image removes the whole frame with GONE and skips loading. Otherwise the frame
        // is made visible again, since an earlier card may have hidden it.
        if (CardImageHelper.isImageHidden(card)) {
            newsImageFrame.setVisibility(View.GONE);
        } else {
            newsImageFrame.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(newsImage, card, mChannelId, 3);
        }
    }

    /**
     * Changes only the corner image tag, not the corner text tag, and overrides the visibility set
     * from attributes.
     */
    public void showCornerTag() {
        cornerImageTag.setVisibility(View.VISIBLE);
    }

    public void hideCornerTag() {
        cornerImageTag.setVisibility(View.INVISIBLE);
    }

    public ReadStateTitleView getTitleView() {
        return titleView;
    }

    public BottomPanel<T> getBottomPanelView() {
        return bottomPanelHelper.getCurrentCardWidget();
    }

    public YdNetworkImageView getNewsImage() {
        return newsImage;
    }

    public ImageView getCenterImageTag() {
        return centerImageTag;
    }

    public TextView getCornerTextTag() {
        return cornerTextTag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber registers twice, so the check lets the view be
        // attached again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen and lets
        // the bus drop its reference to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN mode delivers on the UI thread, so view sizes can be changed here. Every posted
     * IBaseEvent arrives, but only ConfigurationChangedEvent recomputes the image size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ConfigurationChangedEvent) {
            CardImageHelper.setGridImageSize(newsImage, newsImage.getLayoutParams());
        }
    }
}
