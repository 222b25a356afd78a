/*
 * Builds a theme channel header whose icon, title, subtitle, marquee, "get all" text and toggle
 * button start hidden and are each revealed or hidden by a fluent setter that returns this, so
 * calls can be chained. Some parts share space: a non-empty marquee makes the subtitle and its
 * divider INVISIBLE, and a non-empty subtitle makes the marquee name INVISIBLE, so whichever
 * setter runs last decides which one shows. Showing the "get all" text hides the toggle, and
 * showing the toggle hides the text. A click on the toggle is forwarded to the listener stored by
 * setToggle. A layout listener hides the marquee whenever it is laid out too narrow to read.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.MarqueeTextView;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.CardStyleManager;
import unnamed.DensityUtil;
import unnamed.TextFormatUtils;

/**
 * a specialized header view for theme channel.
 */
@NBSInstrumented
public class ThemeSepcialHeaderView extends YdRelativeLayout implements View.OnClickListener, CardStyleManager.StyleTarget {

    private YdView vDividerIcon;
    private YdView vDividerTitle;
    private YdNetworkImageView imgIcon;
    private YdNetworkImageView marqueeImage;
    private YdTextView tvTitle;
    private YdTextView tvSubTitle;
    private MarqueeTextView marqueeName;
    private YdTextView tvGetAll;
    private ImageView ivToggle;


    private ToggleListener toggleListener;
    private Card card;

	@Override
	public int getLayoutResId() {
		return R.layout.layout_theme_channel_header;
	}

    public ThemeSepcialHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor. Inflation must come first, because every findViewById below
     * looks inside the inflated layout. The marquee parts start INVISIBLE, so they keep their
     * space, while the other parts start GONE and take none until a setter shows them.
     */
    private void initViews() {
    	CardStyleManager.getInstance().inflateLayout(this);
        imgIcon = (YdNetworkImageView) findViewById(R.id.ivThemeIcon);
        vDividerIcon = (YdView) findViewById(R.id.vDividerBetweenIconAndTitle);
        tvTitle = (YdTextView) findViewById(R.id.news_title);
        vDividerTitle = (YdView) findViewById(R.id.vDividerBetweenTitleAndSubTitle);
        tvSubTitle = (YdTextView) findViewById(R.id.tvSubTitle);
        marqueeName = (MarqueeTextView) findViewById(R.id.marquee_name);
        marqueeImage = (YdNetworkImageView) findViewById(R.id.marquee_image);
        tvGetAll = (YdTextView) findViewById(R.id.tvGetAll);
        ivToggle = (ImageView) findViewById(R.id.btnToggle);
        ivToggle.setOnClickListener(this);

        imgIcon.setVisibility(GONE);
        vDividerIcon.setVisibility(GONE);
        tvTitle.setVisibility(GONE);
        tvSubTitle.setVisibility((GONE));
        marqueeName.setVisibility(INVISIBLE);
        marqueeImage.setVisibility(INVISIBLE);
        vDividerTitle.setVisibility((GONE));
        tvGetAll.setVisibility(GONE);
        ivToggle.setVisibility(GONE);

        // hide marquee when its width is too little to be shown.
        marqueeName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout pass, not only the first, so a marquee shown by
                // setMarquee is hidden again on any later layout where its width is below 50dp
                // converted to pixels.
                if (marqueeName.getWidth() < DensityUtil.dp2px(50f) ) {
                    marqueeName.setVisibility(INVISIBLE);
                    marqueeImage.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /**
     * The size is applied before the URL is checked, so it also holds when the icon is hidden. The
     * divider shows only when there is an icon and showVDivider is true.
     */
    public ThemeSepcialHeaderView setIcon(String iconUrl, int width, int height, boolean showVDivider) {
        ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        imgIcon.setLayoutParams(params);
        if (TextUtils.isEmpty(iconUrl)) {
            imgIcon.setVisibility(GONE);
            vDividerIcon.setVisibility(GONE);
        } else {
            imgIcon.setImageUrl(iconUrl, 0, false);
            imgIcon.setVisibility(VISIBLE);
            if (showVDivider) {
                vDividerIcon.setVisibility(VISIBLE);
            } else {
                vDividerIcon.setVisibility(GONE);
            }
        }
        return this;
    }

    public ThemeSepcialHeaderView setTitle(String title, boolean bold) {
        // The TextView's own Paint is changed directly. An empty title resets fake bold to false,
        // so a reused header does not keep bold from an earlier title.
        Paint paint = tvTitle.getPaint();
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else {
            tvTitle.setText(TextFormatUtils.format(title));
            tvTitle.setVisibility((View.VISIBLE));
            paint.setFakeBoldText(bold);
        }
        return this;
    }

    /**
     * An empty marqueeText hides both marquee parts. Otherwise the text shows, the image shows
     * only if its URL is non-empty, and the subtitle and its divider become INVISIBLE so the
     * marquee takes their place.
     */
    public ThemeSepcialHeaderView setMarquee(String marqueeText, String marqueeImageUrl) {
        if (marqueeName != null && marqueeImage != null) {
            if (TextUtils.isEmpty(marqueeText)) {
                marqueeName.setVisibility(INVISIBLE);
                marqueeImage.setVisibility(INVISIBLE);
            } else {
                marqueeName.setVisibility(VISIBLE);
                marqueeName.setText(marqueeText);
                marqueeName.setFocusable(true);
                if (TextUtils.isEmpty(marqueeImageUrl)) {
                    marqueeImage.setVisibility(INVISIBLE);
                } else {
                    marqueeImage.setVisibility(VISIBLE);
                    marqueeImage.setImageUrl(marqueeImageUrl, 0, false);
                }
                tvSubTitle.setVisibility(INVISIBLE);
                vDividerTitle.setVisibility(INVISIBLE);
            }
        }
        return this;
    }

    /**
     * A non-empty subtitle hides only the marquee name. The marquee image keeps whatever
     * visibility setMarquee gave it.
     */
    public ThemeSepcialHeaderView setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
            vDividerTitle.setVisibility((View.GONE));
        } else {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility((View.VISIBLE));
            vDividerTitle.setVisibility(VISIBLE);
            marqueeName.setVisibility(INVISIBLE);
        }
        return this;
    }

    /**
     * The text is set even when show is false. Passing false does not bring the toggle back; only
     * setToggle does that.
     */
    public ThemeSepcialHeaderView setGetAll(boolean show, String text) {
        tvGetAll.setVisibility(show ? VISIBLE : GONE);
        tvGetAll.setText(text);
        if (show) {
            ivToggle.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The card and listener are stored even when show is false. onClick reads the listener later,
     * so passing null here silences toggle clicks.
     */
    public ThemeSepcialHeaderView setToggle(boolean show, ToggleListener toggleListener, Card card) {
        this.card = card;
        this.toggleListener = toggleListener;
        ivToggle.setVisibility(show ? VISIBLE : GONE);
        if(show) {
            tvGetAll.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void onStyleApplied() {
    }

    /**
     * Only the toggle button gets this listener in initViews. The NBS enter/exit calls wrap the
     * handling for click instrumentation.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnToggle:
                if (toggleListener != null) {
                    // The listener is handed ivToggle, which is the same view as v in this case.
                    toggleListener.onToggle(ivToggle);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The toggle button listener.
     */
    public interface ToggleListener {
        /**
         * Receives the toggle image view that was clicked.
         */
        public void onToggle(View respondView);
    }
}
