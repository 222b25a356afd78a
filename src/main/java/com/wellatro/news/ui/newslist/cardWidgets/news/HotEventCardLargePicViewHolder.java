/*
 * Binds a hot event card with a title, a large image and a bottom panel. When the card has
 * hyperlinks, the title is drawn with highlighted link spans, and a touch listener and a click
 * listener work as a pair. The touch listener stores the last touch point. The click listener then
 * maps that point to a text offset and either opens the link there or passes the tap to the parent
 * view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.CardHyperLinkHelper;
import unnamed.ContentCardPresenter;
import unnamed.NightModeManager;
import unnamed.ResourceUtils;

/**
 * Large pic hot event.
 */
public class HotEventCardLargePicViewHolder extends HotEventBaseViewHolder {

    /**
     * Last touch point on the title, in the title's own coordinates; the touch listener writes it
     * before the click listener reads it.
     */
    private float touchX;
    private float touchY;

    private TextView titleView = (TextView) findViewById(R.id.card_hot_event_large_pic_title_text_view);
    private YdRatioImageView imageView = (YdRatioImageView) findViewById(R.id.card_hot_event_large_pic_image_view);
    private HotEventBottomPanel bottomPanel;

    public HotEventCardLargePicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_event_large_pic, ContentCardPresenter
                .create());
        imageView.setLengthWidthRatio(0.5625f);
        bottomPanel = (HotEventBottomPanel) findViewById(R.id.card_hot_event_large_pic_bottom_panel);
    }

    @Override
    protected void onBindData() {
        // With no hyperlinks, the title is set as plain text.
        if (card.getHyperLinks() == null || card
                .getHyperLinks().size() == 0) {
            titleView.setText(card.title);
        } else {
            // The night mode flag picks which divider color is handed to the highlighted title
            // builder.
            int defaultColor = ResourceUtils
                    .getColorById(NightModeManager
                            .getInstance().isNightMode() ? R.color.divider_bg_nt : R
                            .color
                            .divider_bg);
            CharSequence title = CardHyperLinkHelper
                    .buildHighlightedTitle(card, defaultColor, false);
            titleView.setText(title);
            titleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = event.getX();
                    touchY = event.getY();
                    // Returning false lets normal click handling continue, so onClick still fires
                    // after the point is recorded.
                    return false;
                }
            });
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Layout layout = titleView.getLayout();
                    int line = layout.getLineForVertical((int) touchY);
                    int position = layout.getOffsetForHorizontal(line, (int) touchX);
                    // Taps more than 20 pixels past the end of the line count as empty space; with
                    // a line ending at 300, a tap at 321 goes to the parent.
                    if (touchX > layout.getLineRight(line) + 20) { // Click on right.
                        ((View) v.getParent()).callOnClick();
                    } else { // Click on text.
                        HyperLink link = CardHyperLinkHelper
                                .findHyperLinkAt(position, card, false);
                        // A tap on text outside any link also goes to the parent, so the card
                        // click still works around the links.
                        if (link != null) {
                            CardHyperLinkHelper
                                    .onHyperLinkClick(getContext(), card, link, "",
                                            RefreshData.emptyData(card.id));
                        } else {
                            ((View) v.getParent()).callOnClick();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The image URL follows the base class order: image, then the first of imageUrls,
        // otherwise empty.
        imageView.withImageUrl(getImageUrl()).withImageSize(1).withDirectUrl(false).load();
        bottomPanel.bind(card, true);
    }
}
