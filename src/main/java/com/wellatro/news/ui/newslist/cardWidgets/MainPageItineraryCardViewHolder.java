/*
 * Does the same job as MainPageItineraryCardView, but as a list view holder. The layout is fixed
 * to card_itinerary_main_page, and the helper from FuncCardViewHelper.create() is passed to the
 * base class, where it is reached as actionHelper. onBindWithExtra stores the card and fills the
 * image, name, route, date and location. Later clicks read that card to open a channel or a URL,
 * or to show the dislike menu. Each path reports with sourceId and the card's impression id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.AdCardPresenter;
import unnamed.AnalyticsTracker;
import unnamed.CardClickReporter;
import unnamed.ChannelCacheManager;
import unnamed.CommonBusinessModule;
import unnamed.FeedbackCallback;
import unnamed.FeedbackHelper;
import unnamed.UserActionReporter;
import unnamed.FeedbackInfo;
import unnamed.FuncCardViewHelper;
import unnamed.PageEnumProvider;
import unnamed.ChannelNavigator;
import unnamed.VipIconHelper;

@NBSInstrumented
public class MainPageItineraryCardViewHolder extends BaseItemViewHolderWithExtraData<MainPageItineraryCard, FuncCardViewHelper<MainPageItineraryCard>> implements View.OnClickListener {
    /**
     * Sent as the card value by the channel, detail and dislike reports.
     */
    public int sourceId = 88;
    private MainPageItineraryCard card;
    private YdNetworkImageView imageView;
    private TextView nameView;
    private YdTextView routeView;
    private YdTextView dateView;
    private YdTextView locationView;
    private View toggleButton;

    public MainPageItineraryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_itinerary_main_page, FuncCardViewHelper.create());
        initViews();
    }

    private void initViews() {
        imageView = (YdNetworkImageView) findView(R.id.itinerary_main_img);
        nameView = (TextView) findView(R.id.itinerary_main_name);
        routeView = (YdTextView) findView(R.id.itinerary_main_route);
        dateView = (YdTextView) findView(R.id.itinerary_main_date);
        locationView = (YdTextView) findView(R.id.itinerary_main_loc);
        toggleButton = findView(R.id.btnToggle);
        // The toggle and the background share this holder as their listener, and onClick tells
        // them apart by view id.
        toggleButton.setOnClickListener(this);
        findView(R.id.itinerary_main_bg).setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(MainPageItineraryCard card, AdCardPresenter adapterHolder) {
        // The base class is called first, and the card is stored after it, because bindData and
        // every click handler read this field.
        super.onBindWithExtra(card, adapterHolder);
        this.card = card;
        if (toggleButton != null) {
            // The toggle is hidden when the card forbids news feedback, so the dislike menu cannot
            // be reached for that card.
            toggleButton.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);

        }

        bindData();
    }

    protected void bindData() {
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(imageView, card.image_url, 1);
        nameView.setText(card.name);
        routeView.setText(card.route);
        dateView.setText(card.date);
        locationView.setText(card.location);
    }

    /**
     * Static because it uses only its arguments. The default drawable is used when image mode is
     * off or the URL is empty. The third argument is true only for "http:" URLs, so an "https:"
     * URL passes false.
     */
    private static void loadImage(YdNetworkImageView view, String imageUrl, int priority) {
        view.setVisibility(View.VISIBLE);

        if (!VipIconHelper.isImageModeEnabled() || (TextUtils.isEmpty(imageUrl))) {
            view.setDefaultImageResId(R.drawable.profile_default);
        } else if (imageUrl.startsWith("http:")) {
            view.setImageUrl(imageUrl, priority, true);
        } else {
            view.setImageUrl(imageUrl, priority, false);
        }
        view.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnToggle:
                showDislike(toggleButton);
                break;
            case R.id.itinerary_main_bg:
                // A null or unknown actionType matches neither branch, so the click does nothing.
                if (TextUtils.equals(card.actionType, "channel")) {
                    openChannel();
                } else if (TextUtils.equals(card.actionType, "url")) {
                    openUrl(v);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openChannel() {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(300).setPage(17)
                .setCard(sourceId).setChannelFromId(card.fromId)
                .setChannelName(card.name).setImpressionId(card.impId);

        // The cache is keyed by the card's fromId. If the result is null or has no id, the branch
        // below builds a category channel from the card instead.
        Channel c = ChannelCacheManager.getInstance().getChannelByFromId(card.fromId, "g181");

        // getContext() is called again at each use, and the cast below requires it to be an
        // Activity.
        if (getContext() != null) {
            if (c == null || c.id == null) {
                //no channel info
                Channel currentChannel = new Channel(card.fromId, card.name, "category", null);
                currentChannel.fromId = card.fromId;
                ChannelNavigator.openChannelByTab((Activity) getContext(), currentChannel, "");
                builder.setChannelId("");
            } else {
                ChannelNavigator.openChannelByTab((Activity) getContext(), c, "");
                builder.setChannelId(c.id);
            }
            // The report is sent only after navigation, and it carries either the cached channel's
            // id or an empty string.
            builder.send();
        }
    }


    private void openUrl(View v) {
        // An empty action skips the web page, but the click, analytics and card-click reports
        // below still go out.
        if (!TextUtils.isEmpty(card.action)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(getContext()).url(card.action).impId(card.impId).logMeta(card.log_meta));
        }

        Context context = v.getContext();
        // The page id is read by casting the activity to PageEnumProvider, so the report is
        // skipped for any context that is not a HipuBaseAppCompatActivity.
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            ActionReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), sourceId, card, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, "detail");
        }

        AnalyticsTracker.onEvent(getContext(), "clickIdolJourneyDetail");
        CardClickReporter cardClickReporter = new CardClickReporter(null);
        cardClickReporter.setCardInfo(card.id, card.cType, card.impId, card.pageId);
        cardClickReporter.dispatch();
    }

    private void showDislike(View anchorView) {
        new FeedbackHelper().show(getContext(), card, anchorView, new FeedbackCallback<FeedbackInfo>() {
            @Override
            public void onResult(FeedbackInfo feedbackInfo) {

                feedbackInfo.setEnabled(false);
                feedbackInfo.setTitle(card.name);

                // actionHelper is the helper given to the base class in the constructor, so no
                // setter call is needed before a dislike arrives, unlike in the custom-view
                // version.
                actionHelper.onDislike(card, feedbackInfo);

                new UserActionReporter.ActionBuilder(28)
                        .setPage(17)
                        .setCard(sourceId)
                        .setImpressionId(card.impId).send();
            }
        });
    }
}
