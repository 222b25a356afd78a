/*
 * List row for a hot-tracking card shown as a single image with a custom bottom panel. The
 * constructor registers this holder as the image view's bottom-panel factory, so each panel the
 * view asks for is a HotTrackingBottomPanel whose feedback and open actions come back here.
 * onBindData normalizes the card's image fields, binds the view, builds the presenter on first use
 * and reports an event. Clicks on the row or the panel mark the title read, report a second event
 * and open the document in the immersive viewer.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;

import unnamed.BottomPanel;
import unnamed.BottomPanelActionListener;
import unnamed.BottomPanelProvider;
import unnamed.DislikeHelper;
import unnamed.ContentCardPresenter;
import unnamed.FeedbackInfo;
import unnamed.ImmerseLauncher;
import unnamed.NewsAdapter;
import unnamed.OpenDocHelper;
import unnamed.UserActionReporter;

@NBSInstrumented
public class HotTrackingSmallImageViewHolder
        extends NewsBaseViewHolder<HotTrackingBigPicCard, ContentCardPresenter<HotTrackingBigPicCard>>
        implements BottomPanelProvider<HotTrackingCard> {


    private SingleImageWithDynamicBottomPanelViewNew singleImageView;

    /**
     * Created on the first bind from the adapter host. The panel's feedback callback calls into
     * it, so a bind must precede any panel feedback.
     */
    private ContentCardPresenter panelHelper;

    public HotTrackingSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hottracking_item, null);
        singleImageView = findView(R.id.single_image_view);
        singleImageView.setBottomPanelFactory(getBottomPanelFactory());
    }

    @Override
    public void onAttached() {

    }

    @Override
    protected void onBindData() {
        // Saves the card's original image as the cover when no cover was given. This must happen
        // before the next line overwrites image with the doc's image, or the original value is
        // lost.
        if (TextUtils.isEmpty(card.coverImage) && !TextUtils.isEmpty(card.image)) {
            card.coverImage = card.image;
        }
        card.image = ((News) card.getDocInfo()).image;
        singleImageView.bindCard(card, ((News) card.getDocInfo()).image, (DislikeHelper) actionHelper, (OpenDocHelper) actionHelper);
        singleImageView.hideCornerTag();
        if (panelHelper == null) {
            panelHelper = new ContentCardPresenter((NewsAdapter) actionContext.host, getContext(), actionContext.refreshData);
        }
        // Reports action 2501 on every bind, including rebinds of a recycled holder.
        reportEvent(2501);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onTitleClicked();
        NBSActionInstrumentation.onClickEventExit();
    }

    private BottomPanelProvider<HotTrackingCard> getBottomPanelFactory() {
        return this;
    }

    @Override
    public BottomPanel<HotTrackingCard> getBottomPanel(Context context, HotTrackingCard card) {
        // Builds a new panel for each request. Its feedback goes through panelHelper as an item
        // click followed by a dislike of the card's doc, and its open action behaves like a title
        // click.
        HotTrackingBottomPanel panel = new HotTrackingBottomPanel(context);
        panel.setBottomPanelAction(new BottomPanelActionListener() {
            @Override
            public void onPanelAction(FeedbackInfo info) {
                panelHelper.onItemClick(card.getDocInfo(), info);
                panelHelper.onCardDislike(card.getDocInfo());
            }

            @Override
            public void onPanelClosed() {
                onTitleClicked();
            }
        });
        return panel;
    }

    /**
     * Marks the title read, reports action 2502, then opens the doc by its id in the immersive
     * viewer using the launcher's defaults.
     */
    private void onTitleClicked() {
        singleImageView.getTitleView().setRead(true);
        reportEvent(2502);
        new ImmerseLauncher(getContext(), 6).useDefaults().setDocId(((News) card.getDocInfo()).docid).launch(getContext());
    }

    /**
     * Every event carries the same page, card, subtype and ctype values; only the action id and
     * the card's doc id change.
     */
    private void reportEvent(int actionId) {
        new UserActionReporter.ActionBuilder(actionId)
                .setPage(17).setCard(143).setDocId(((News) card.getDocInfo()).docid)
                .setCardSubtype("video_hot_tracking_normal").setCtype("hot_tracking").send();
    }
}
