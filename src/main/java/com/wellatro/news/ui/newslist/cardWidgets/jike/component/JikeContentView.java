/*
 * Renders a card's text body, picture grid and location line, and keeps the text in step with the
 * app-wide font size. initView runs from each constructor: it inflates the layout, finds the three
 * children and registers the view as a font-size listener. bind then fills the children from a
 * JikeCard, handing the pictures to the injected JikePicDataBinder when one has been set. A tap on
 * the text goes to the title listener, and a font change re-runs emotion replacement on the text
 * already shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.EmotionManager;
import unnamed.JikePicDataBinder;
import unnamed.ResourceUtils;

public class JikeContentView extends YdFrameLayout implements DensityUtils.FontSizeListener {
    private JikePicContainer picContainer;
    private YdTextView locationView;
    private ShrinkTextView2BackUp contentView;
    /**
     * Set through setPictureContainerShowStrategy; if it is still null when bind runs, the picture
     * container is hidden instead of filled.
     */
    private JikePicDataBinder pictureContainerShowStrategy;

    private OnTitleClickListener titleClickListener;
    private OnCollapseButtonClickListener collapseClickListener;

    public JikeContentView(Context context) {
        super(context);
        initView(context);
    }

    public JikeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikeContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setPictureContainerShowStrategy(JikePicDataBinder pictureContainerShowStrategy) {
        this.pictureContainerShowStrategy = pictureContainerShowStrategy;
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_jike_content_view, this);
        contentView = findViewById(R.id.jike_content);
        contentView.setHightlightColor(ResourceUtils.getColorById(R.color.blue_129aee));
        contentView.setHightLightTextSize(DensityUtil.dpToPx(16.0f));

        contentView.setTextSize(DensityUtils.getFontSize());
        // Only a starting value; bind replaces it with 2 or 5 whenever the card has a summary.
        contentView.setMaxLines(3);

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after initView still
                // receives the tap.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);
        locationView = findViewById(R.id.location);

        // From here on onFontSizeChange may run whenever the global font size changes, including
        // before any bind.
        DensityUtils.registerFontSizeListener(this);
    }

    public void bind(JikeCard card) {
        if (!TextUtils.isEmpty(card.summary)) {
            // Example: a card with one image and channelFromId "-999" (any letter case) gets 2
            // lines; the same card with a null or empty image list, or any other channelFromId,
            // gets 5.
            if (card.jikeImgItemInfos != null && card.jikeImgItemInfos.size() > 0
                    && "-999".equalsIgnoreCase(card.channelFromId)) {
                contentView.setMaxLines(2);
            } else {
                contentView.setMaxLines(5);
            }
            contentView.setVisibility(VISIBLE);
            // Emoticon codes are expanded at the text view's current size, so the size set in
            // initView or onFontSizeChange decides how large the emoticons are drawn.
            contentView.setText(EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize()));
        } else {
            contentView.setVisibility(GONE);
        }
        if (pictureContainerShowStrategy != null) {
            pictureContainerShowStrategy.bindPics(picContainer, card);
        } else {
            picContainer.setVisibility(GONE);
        }
        // The location line is refreshed on every bind, whether or not the summary or pictures
        // were shown.
        setLocationInfo(card);
    }

    private void setLocationInfo(JikeCard jikeCard) {
        if (jikeCard.getCityInfo() != null) {
            CityInfo cityInfo = jikeCard.getCityInfo();
            // The text is the city, one space, then the place name.
            locationView.setText(cityInfo.city + " " + cityInfo.name);
            locationView.setVisibility(VISIBLE);
        } else {
            locationView.setVisibility(GONE);
        }
    }

    public void setOnChildClickListener(YdPicContainer.OnChildClickListener l) {
        picContainer.setOnChildClickListener(l);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    @Override
    public void onFontSizeChange() {
        // Text hidden by a card without a summary is neither resized nor re-rendered here.
        if (contentView.getVisibility() == VISIBLE) {
            contentView.setTextSize(DensityUtils.getFontSize());
            // Rebuilds from the text as currently displayed, expanding emoticons again at the new
            // size.
            contentView.setText(EmotionManager.replaceEmotionText(contentView.getText().toString(), contentView.getTextSize()));
        }
    }

    public void setOnCollapseButtonClickListener(OnCollapseButtonClickListener listener) {
        this.collapseClickListener = listener;
    }

    /**
     * Fired when the text body is tapped; the current listener is whichever was last passed to
     * setOnTitleClickListener.
     */
    public interface OnTitleClickListener {

        void onTitleClick();
    }

    public interface OnCollapseButtonClickListener {
    }

}
