/*
 * Lays out a news card like the plain holder, but also counts a label above the panel. It places
 * the single bottom panel widget either in the inner container beside the image or in the outer
 * container below it. bindCard attaches the widget returned by the factory, and layoutForCard
 * measures the title, adds the label's height, and picks a container. The expanded flag,
 * currentCardWidget and currentCard are shared across these calls. setCardWidgetFactory has to
 * come first, and a draw listener repeats the layout when the title's text size changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;

/**
 * The two helper type parameters are only forwarded to the widget's listener binding.
 */
public class NewsCardLayoutWithLabelHolder<GenericCard extends Card,
        DislikeHelper extends CardDislikeHelper<GenericCard>, OpenDocHelper extends CardActionListener<GenericCard>> {

    private final Context context;

    private ImageView imageView;
    private final ViewGroup outerBottomPanel;
    private final ViewGroup innerBottomPanel;

    /**
     * bindCard calls this factory without a null check, so it has to be set before any bind.
     */
    private BottomPanelProvider<GenericCard> cardWidgetFactory;
    /**
     * Null until the first bindCard; switchPanel moves this widget's view, so it must be non-null
     * by then.
     */
    private BottomPanel<GenericCard> currentCardWidget;

    private final View innerFeedbackView, outerFeedbackView;

    protected TextView titleView;
    private TextView labelView;

    /**
     * Tracks which container holds the widget: true for the inner one, false for the outer one.
     */
    private boolean expanded;

    /**
     * labelHeight is 0 when the label was hidden at construction, which lets the size checks below
     * use the same formula in both cases.
     */
    private final int screenSize, horizontalPadding, titlePaddingRight, panelHeight, labelHeight;

    private int imageWidth, imageHeight, textWidth;

    /**
     * Read by the draw listener, which does nothing while it is still null.
     */
    private Card currentCard;

    // Title line limit for the inner panel; one line less when the label is shown
    private int labelLines = 3;

    public NewsCardLayoutWithLabelHolder(@NonNull View itemView) {
        context = itemView.getContext();
        imageView = itemView.findViewById(R.id.news_image);
        titleView = itemView.findViewById(R.id.news_title);

        outerBottomPanel = itemView.findViewById(R.id.outer_bottom_panel);
        innerBottomPanel = itemView.findViewById(R.id.inner_bottom_panel);
        innerFeedbackView = itemView.findViewById(R.id.expand_feedback_view_inner);
        outerFeedbackView = itemView.findViewById(R.id.expand_feedback_view_outer);
        labelView = itemView.findViewById(R.id.label_text_view);


        // Assume the bottom panel is expanded
        expanded = true;
        outerBottomPanel.setVisibility(View.GONE);
        outerFeedbackView.setVisibility(View.GONE);
        innerBottomPanel.setVisibility(View.VISIBLE);

        // The int cast applies to the dimension before doubling it.
        horizontalPadding = (int) itemView.getResources().getDimension(com.wellatro.ad.R.dimen.news_list_padding_left_ns) * 2;
        screenSize = Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());

        titlePaddingRight = titleView.getPaddingRight();
        // Label visibility is read only here, so labelHeight and labelLines stay as set even if
        // the label is later shown or hidden. A visible label counts its layout height plus 5dp: a
        // 48px label at density 3 gives 48 + 15 = 63.
        if (labelView.getVisibility() == View.VISIBLE){
            labelHeight = labelView.getLayoutParams().height + DensityUtil.dipToPx(5.0F);
            labelLines = 2;
        }else{
            labelHeight = 0;
            labelLines = 3;
        }

        panelHeight = innerBottomPanel.getLayoutParams().height;

        // The listener is registered from a posted runnable rather than straight from the
        // constructor.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    // Taken from the first shown draw, so the listener only reacts to later
                    // changes in size.
                    float lastTextSize;

                    @Override
                    public void onDraw() {
                        if (titleView.isShown()) {
                            float newTextSize = titleView.getTextSize();

                            if (lastTextSize == 0)
                                lastTextSize = newTextSize;

                            // A changed text size can rewrap the title, so the current card is
                            // measured and placed again.
                            if (Float.compare(lastTextSize, newTextSize) != 0) {
                                lastTextSize = newTextSize;

                                if (currentCard != null)
                                    layoutForCard(currentCard);
                            }
                        }
                    }
                });
            }
        });
    }

    public void setCardWidgetFactory(BottomPanelProvider<GenericCard> cardWidgetFactory) {
        this.cardWidgetFactory = cardWidgetFactory;
    }

    public BottomPanel<GenericCard> getCurrentCardWidget() {
        return currentCardWidget;
    }

    public void bindCard(GenericCard card, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        // Only a widget different from the current one is attached here; reusing the same widget
        // skips straight to layout and binding.
        BottomPanel<GenericCard> cardWidget = cardWidgetFactory.getBottomPanel(context, card);

        if (currentCardWidget != cardWidget) {
            if (expanded) {
                innerBottomPanel.removeAllViews();
                innerBottomPanel.addView(cardWidget.getView(), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                cardWidget.setExpandAreaFeedbackView(innerFeedbackView);
            } else {
                outerBottomPanel.removeAllViews();
                outerBottomPanel.addView(cardWidget.getView(), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                cardWidget.setExpandAreaFeedbackView(outerFeedbackView);
            }

            currentCardWidget = cardWidget;
        }

        // layoutForCard must follow the attach step above, and both the constraint update and the
        // widget binding depend on the expanded value it leaves.
        layoutForCard(card);
        setTitleBottomConstraint(expanded);

        // Passes true when the widget ended up in the outer container.
        currentCardWidget.bindCard(card, !expanded);
        currentCardWidget.bindCardWithListener(dislikeHelper, openDocHelper);

        // Recorded after binding so the text-size listener only acts on a bound card.
        currentCard = card;
    }

    /**
     * The label's height counts against the image height, and labelLines caps the title's lines.
     * Example at density 3 with a label: imageHeight 200 and a one-line title of 100 give 100 + 30
     * + 63 = 193 <= 200, and 1 < 2, so the inner panel is used. A two-line title fails the line
     * check and goes to the outer panel.
     */
    private void layoutForCard(Card card) {
        if (CardImageHelper.isImageHidden(card)) {
            switchPanel(false);
            expanded = false;
            anchorPanelBelowTitle();
        } else {
            measureImage();
            TextLayoutHelper.measureText(titleView, textWidth);

            // check title and label height against image height
            if (TextLayoutHelper.textHeight + DensityUtil.dipToPx(10.0F) + labelHeight <= imageHeight
                    && TextLayoutHelper.lineCount < labelLines) {
                alignPanelsToTitle();
                switchPanel(true);
                expanded = true;
            } else {
                anchorPanelBelowImage();
                switchPanel(false);
                expanded = false;
            }
        }
    }

    /**
     * In the expanded case the bottom constraint set by alignPanelsToTitle is kept; it is cleared
     * only for the outer layout before the params are reapplied.
     */
    private void setTitleBottomConstraint(boolean expanded) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) titleView.getLayoutParams();

        if (expanded) {
            // Do nothing
        } else {
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        }
        titleView.setLayoutParams(params);
    }

    /**
     * Chosen when the card's image is hidden, so nothing but the title sits above the outer panel.
     */
    private void anchorPanelBelowTitle() {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) outerBottomPanel.getLayoutParams();

        params.topToBottom = R.id.news_title;

        outerBottomPanel.setLayoutParams(params);
    }

    /**
     * Anchors below the image frame unless the visible title is taller than the image.
     */
    private void anchorPanelBelowImage() {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) outerBottomPanel.getLayoutParams();

        if (computeTitleHeight() <= imageHeight) {
            params.topToBottom = R.id.news_image_frame;
        } else {
            params.topToBottom = R.id.news_title;
        }

        outerBottomPanel.setLayoutParams(params);
    }

    /**
     * The label height counts toward the stacked height. Example: title 60 + panel 60 + label 63 =
     * 183 > 150, so the title and the panel meet at the spacer view; at or below the image height,
     * both constraints are cleared.
     */
    private void alignPanelsToTitle() {
        ConstraintLayout.LayoutParams titleParams =
                (ConstraintLayout.LayoutParams) titleView.getLayoutParams();

        ConstraintLayout.LayoutParams panelParams =
                (ConstraintLayout.LayoutParams) innerBottomPanel.getLayoutParams();

        if (computeTitleHeight() + panelHeight + labelHeight > imageHeight) {
            titleParams.bottomToTop = R.id.space_between_title_and_panel;
            panelParams.topToBottom = R.id.space_between_title_and_panel;
        } else {
            titleParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            panelParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
    }

    /**
     * Example: textHeight 120 on 4 lines with maxLines 2 gives 2 * 30 = 60; a line count of 0
     * yields 0 instead of dividing by zero.
     */
    private int computeTitleHeight() {
        int maxLine = titleView.getMaxLines();
        int lines = TextLayoutHelper.lineCount > maxLine ? maxLine : TextLayoutHelper.lineCount;
        int lineHeight;
        if (TextLayoutHelper.lineCount != 0) {
            lineHeight = TextLayoutHelper.textHeight / TextLayoutHelper.lineCount;
        } else {
            lineHeight = 0;
        }
        return lines * lineHeight;
    }

    /**
     * The title width is what is left of the shorter screen side after the list padding, the image
     * width and the title's right padding.
     */
    private void measureImage() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageWidth = params.width;
        imageHeight = params.height;

        textWidth = screenSize - horizontalPadding - imageWidth - titlePaddingRight;
    }

    /**
     * Does nothing when the widget is already where the target says. Otherwise it detaches the
     * view from both containers, adds it to the target and swaps both visibilities and the
     * feedback view. Callers set expanded after this returns.
     */
    private void switchPanel(boolean shouldBeExpanded) {
        if (shouldBeExpanded) {
            if (!expanded) {
                outerBottomPanel.removeView(currentCardWidget.getView());
                outerBottomPanel.setVisibility(View.GONE);
                outerFeedbackView.setVisibility(View.GONE);

                innerBottomPanel.removeView(currentCardWidget.getView());
                innerBottomPanel.addView(currentCardWidget.getView());
                innerBottomPanel.setVisibility(View.VISIBLE);
                innerFeedbackView.setVisibility(View.VISIBLE);

                currentCardWidget.setExpandAreaFeedbackView(innerFeedbackView);
            }
        } else {
            if (expanded) {
                innerBottomPanel.removeView(currentCardWidget.getView());
                innerBottomPanel.setVisibility(View.GONE);
                innerFeedbackView.setVisibility(View.GONE);

                outerBottomPanel.removeView(currentCardWidget.getView());
                outerBottomPanel.addView(currentCardWidget.getView());
                outerBottomPanel.setVisibility(View.VISIBLE);
                outerFeedbackView.setVisibility(View.VISIBLE);

                currentCardWidget.setExpandAreaFeedbackView(outerFeedbackView);
            }
        }
    }
}
