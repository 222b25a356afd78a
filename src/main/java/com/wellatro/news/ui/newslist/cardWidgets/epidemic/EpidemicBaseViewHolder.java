/*
 * Abstract base for list view holders that show an epidemic card: a background image with a
 * gradient placeholder, a main title row, a bottom data strip and, when the subclass layout has
 * them, a news title, news image and tag label. Subclasses supply the view ids, and the
 * constructor looks each view up once. An id of -1 means the layout has no such view and leaves
 * that field null. onBindWithExtra stores the card and presenter in fields that every bind step
 * and onClick read, runs the optional steps only for views that were found, and ends with the
 * subclass hook. Taps on the bottom strip open its link in the in-app web view, and subclasses
 * route their own taps before falling back here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.EpidemicCard;

import unnamed.AdCardPresenter;
import unnamed.BaseCardHandler;
import unnamed.BindableViewHolder;
import unnamed.DensityUtil;
import unnamed.ListUtil;

public abstract class EpidemicBaseViewHolder extends BindableViewHolder<EpidemicCard, AdCardPresenter>
        implements View.OnClickListener {
    /**
     * Card and presenter of the latest bind, set at the start of onBindWithExtra and read by the
     * bind steps and by click handling, so both stay null until the first bind.
     */
    protected EpidemicCard card;
    protected AdCardPresenter binder;
    /**
     * Created once per holder and re-bound to each new presenter, so subclass taps reach the
     * presenter of the card currently shown.
     */
    protected BaseCardHandler<Card> cardClickHandler = new BaseCardHandler<>();
    protected YdNetworkImageView backgroundImage;
    protected ReadStateTitleView mainTitleView;
    protected EpidemicBottomDataView bottomDataView;
    protected TextView newsTitleView;
    protected YdNetworkImageView newsImageView;
    protected TextView labelTextView;
    /**
     * Text colors the label has in the layout, captured before any bind so that a card without a
     * tag color can restore them after an earlier card changed them.
     */
    private ColorStateList defaultLabelTextColors;

    public EpidemicBaseViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
        backgroundImage = (YdNetworkImageView) findViewById(getCardBackgroundId());
        mainTitleView = (ReadStateTitleView) findViewById(getMainTitleId());
        bottomDataView = (EpidemicBottomDataView) findViewById(getBottomDataViewId());
        // An id of -1 marks a view the subclass layout lacks; the field then stays null and the
        // matching bind step in onBindWithExtra is skipped.
        if (getNewsTitleId() != -1) {
            newsTitleView = (TextView) findViewById(getNewsTitleId());
        }
        if (getNewsImageId() != -1) {
            newsImageView = (YdNetworkImageView) findViewById(getNewsImageId());
        }
        if (getLabelTextViewId() != -1) {
            labelTextView = (TextView) findViewById(getLabelTextViewId());
            defaultLabelTextColors = labelTextView.getTextColors();
        }
        mainTitleView.setDividerColor(Color.parseColor("#34ffffff"), Color.parseColor("#34ffffff"));
        // Registered for every subclass, but onClick only acts on it when the card has a click
        // URL.
        bottomDataView.setOnClickListener(this);
    }

    @IdRes
    public abstract int getCardBackgroundId();

    @IdRes
    public abstract int getMainTitleId();

    @IdRes
    public abstract int getNewsTitleId();

    @IdRes
    public abstract int getBottomDataViewId();

    @IdRes
    public abstract int getNewsImageId();

    @IdRes
    public abstract int getLabelTextViewId();

    abstract protected void bindExtraContent();

    @Override
    public void onBindWithExtra(EpidemicCard epidemicCard, AdCardPresenter adCardPresenter) {
        // Stored before the bind steps run because those steps read card and binder from the
        // fields rather than taking parameters.
        card = epidemicCard;
        binder = adCardPresenter;
        cardClickHandler.bind(adCardPresenter);
        bindTitle();
        setupBackground();
        if (bottomDataView != null) {
            bindBottomData(epidemicCard);
        }
        if (newsTitleView != null) {
            bindNewsTitle();
        }
        if (labelTextView != null) {
            bindTagLabel();
        }
        if (newsImageView != null) {
            bindNewsImage();
        }
        // Runs last so subclass content can rely on the shared views already being bound.
        bindExtraContent();
    }

    protected void bindTitle() {
        // The title row shows only when the card has hyperlinks, and it is handed the whole card
        // rather than just the link list.
        if (ListUtil.isEmpty(card.getHyperLinks())) {
            mainTitleView.setVisibility(View.GONE);
        } else {
            mainTitleView.setVisibility(View.VISIBLE);
            mainTitleView.setCard(card);
        }
    }

    protected void setupBackground() {
        // Placeholders are vertical gradients from the same blue top down to white by day or dark
        // grey by night. They are sized to the screen width by 154 dp with 3 dp corners and are
        // shown until the card's background image loads, which is then stretched with FIT_XY.
        int[] nightColors = new int[]{Color.parseColor("#75afd4"), Color.parseColor("#333333")};
        int[] colors = new int[]{Color.parseColor("#75afd4"), Color.parseColor("#ffffff")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors);
        GradientDrawable nightDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                nightColors);

        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(3.0f));
        nightDrawable.setCornerRadius(DensityUtil.dpToPx(3.0f));

        gradientDrawable.setSize(DensityUtil.getScreenWidth(), DensityUtil.dpToPx(154.0f));
        nightDrawable.setSize(DensityUtil.getScreenWidth(), DensityUtil.dpToPx(154.0f));

        backgroundImage.withImageUrl(card.backgroundImage).withDirectUrl(false).withPlaceholder(gradientDrawable)
                .withNightPlaceholder(nightDrawable).withPlaceholderColor(R.color.white_ffffff)
                .withNightPlaceholderColor(R.color.black_333333).withPlaceholderScaleType(ImageView.ScaleType.MATRIX)
                .withRoundCorner(7).withScaleType(ImageView.ScaleType.FIT_XY).load();
    }

    private void bindBottomData(EpidemicCard epidemicCard) {
        // canShowEpidemic alone decides visibility; when the strip is hidden, its earlier text
        // stays in place but is not shown.
        if (epidemicCard.canShowEpidemic()) {
            bottomDataView.setVisibility(View.VISIBLE);
            bottomDataView.setLabelName(epidemicCard.dataTitle)
                    .setTime(epidemicCard.deadline)
                    .setEpidemicData(epidemicCard.epidemicDatalist);
        } else {
            bottomDataView.setVisibility(View.GONE);
        }
    }

    protected void bindNewsTitle() {
        newsTitleView.setText(card.subCard.title);
    }

    protected void bindTagLabel() {
        // Each branch sets visibility, title line limit, colors and icon explicitly, so nothing
        // from an earlier bound card carries over; with a tag the news title gets two lines,
        // without one it gets three.
        if (!TextUtils.isEmpty(card.tagTitle)) {
            labelTextView.setText(card.tagTitle);
            if (!TextUtils.isEmpty(card.tagColor)) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string. An
                // empty color keeps the layout's text color.
                labelTextView.setTextColor(Color.parseColor(card.tagColor));
            } else {
                labelTextView.setTextColor(defaultLabelTextColors);
            }

            // Transparent is the fallback when no background color is given, so the label keeps
            // its rounded shape with no fill.
            int backgroundColor = Color.TRANSPARENT;
            if (!TextUtils.isEmpty(card.tagBackgroundColor)) {
                backgroundColor = Color.parseColor(card.tagBackgroundColor);
            }
            // The layout must give the label a GradientDrawable background or this cast fails;
            // mutate() detaches it from shared drawable state, so recoloring one label does not
            // recolor others inflated from the same resource.
            GradientDrawable mLabelBgDrawable = (GradientDrawable) labelTextView.getBackground();
            mLabelBgDrawable.mutate();
            mLabelBgDrawable.setColor(backgroundColor);
            mLabelBgDrawable.setCornerRadius(DensityUtil.dpToPx(2.0f));
            labelTextView.setVisibility(View.VISIBLE);
            newsTitleView.setMaxLines(2);
            // The video icon sits left of the label text; clearing all four drawables removes an
            // icon left by a previous card.
            if (card.showVideoIcon) {
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tiny_video_icon, 0, 0, 0);
            } else {
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            labelTextView.setVisibility(View.GONE);
            newsTitleView.setMaxLines(3);
        }
    }

    protected void bindNewsImage() {
        newsImageView.withImageUrl(card.subCard.image).withDirectUrl(false).build();
    }

    @Override
    public void onClick(View v) {
        // Only the bottom strip with a non-empty URL opens the web view; any other view that
        // reaches here does nothing.
        if (v == bottomDataView && !TextUtils.isEmpty(card.bottomTabClickUrl)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(getContext())
                    .url(card.bottomTabClickUrl).builder());
        }
    }
}
