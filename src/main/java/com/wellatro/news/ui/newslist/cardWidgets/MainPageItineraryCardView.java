/*
 * Shows a single itinerary card as a custom layout: an image, name, route, date and location, plus
 * a toggle button for negative feedback. The layout is inflated from the id that CardStyleManager
 * returns for this view, and this class declares two layouts through getLayoutId and
 * getNewStyleId. The caller hands a card in through setItemData, which stores it and fills the
 * fields. Later clicks read that stored card to open a channel or a web page, or to show the
 * dislike menu. Every path sends reports that carry sourceId, the impression id and fixed action
 * and page codes.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.AnalyticsTracker;
import unnamed.CardClickReporter;
import unnamed.CardStyleManager;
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
public class MainPageItineraryCardView extends YdRelativeLayout implements View.OnClickListener, CardStyleManager.StyleProvider {
    /**
     * Guards the view lookups in initView so they and the click listener setup run at most once
     * for each instance.
     */
    protected boolean initialized;
    /**
     * Passed as the card value in each report this view sends, whether through the action builder
     * or through ActionReporter.
     */
    public int sourceId = 88;
    private MainPageItineraryCard card;
    private Context context;
    private YdRelativeLayout bgLayout;
    private YdNetworkImageView imageView;
    private TextView nameView;
    private YdTextView routeView;
    private YdTextView dateView;
    private YdTextView locationView;
    private View toggleButton;
    /**
     * Stored by setItemData but not read anywhere else in this class.
     */
    private int position;
    /**
     * Receives the dislike result in showDislike, so setFuncCardViewHelper must be called before
     * the user can pick a feedback option.
     */
    private FuncCardViewHelper funcCardViewHelper;

    public MainPageItineraryCardView(Context context) {
        this(context, null);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The second argument makes the inflated layout a child of this view, so the findViewById
        // calls below can find the card's widgets.
        LayoutInflater.from(context).inflate(CardStyleManager.getInstance().getStyleLayoutId(this), this);
        if (!initialized) {
            initialized = true;
            bgLayout = (YdRelativeLayout) findViewById(R.id.itinerary_main_bg);
            imageView = (YdNetworkImageView) findViewById(R.id.itinerary_main_img);
            nameView = (TextView) findViewById(R.id.itinerary_main_name);
            routeView = (YdTextView) findViewById(R.id.itinerary_main_route);
            dateView = (YdTextView) findViewById(R.id.itinerary_main_date);
            locationView = (YdTextView) findViewById(R.id.itinerary_main_loc);
            toggleButton = findViewById(R.id.btnToggle);
            // Both the background and the toggle share this one listener, and onClick tells them
            // apart by view id.
            bgLayout.setOnClickListener(this);
            toggleButton.setOnClickListener(this);
        }
    }

    public void setFuncCardViewHelper(FuncCardViewHelper funcCardViewHelper) {
        this.funcCardViewHelper = funcCardViewHelper;
    }


    /**
     * Cards of any other type are ignored and the old content stays, although position is still
     * updated.
     */
    public void setItemData(final Card card, int position) {
        this.position = position;
        if (card instanceof MainPageItineraryCard) {
            this.card = (MainPageItineraryCard) card;
            if (toggleButton != null) {
                // Cards with newsFeedBackFobidden set hide the toggle, so the dislike menu cannot
                // be opened for them.
                toggleButton.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            }
            bindData();
        }
    }

    protected void bindData() {
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(imageView, card.image_url, 1);
        nameView.setText(card.name);
        routeView.setText(card.route);
        dateView.setText(card.date);
        locationView.setText(card.location);
    }

    private void loadImage(YdNetworkImageView view, String imageUrl, int priority) {
        view.setVisibility(VISIBLE);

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
                // TextUtils.equals allows a null actionType, and any value other than "channel" or
                // "url" makes the click do nothing.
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
        // The builder is created before the channel lookup so that both branches below only need
        // to add the channel id before sending.
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(300).setPage(17).setCard(sourceId).setChannelFromId(card.fromId).setChannelName(card.name).setImpressionId(card.impId);
        Channel c = ChannelCacheManager.getInstance().getChannelByFromId(card.fromId, "g181");
        if (context != null) {
            // When the cache has no channel, or the cached one has no id, a category channel is
            // built from the card's fromId and name, and the report is sent with an empty channel
            // id.
            if (c == null || c.id == null) {
                //no channel info
                Channel currentChannel = new Channel(card.fromId, card.name, "category", null);
                currentChannel.fromId = card.fromId;
                // The cast requires the stored context to be an Activity, or this throws
                // ClassCastException.
                ChannelNavigator.openChannelByTab((Activity) context, currentChannel, "");
                builder.setChannelId("");
            } else {
                ChannelNavigator.openChannelByTab((Activity) context, c, "");
                builder.setChannelId(c.id);
            }
            // Runs only when a context is present, so no report is sent if context is null.
            builder.send();
        }
    }

    private void openUrl(View v) {
        // Opens the web page only when the card has an action URL, but the reports below are sent
        // in either case.
        if (!TextUtils.isEmpty(card.action)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(getContext()).url(card.action).impId(card.impId).logMeta(card.log_meta));
        }

        Context context = v.getContext();
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            // The cast assumes that any HipuBaseAppCompatActivity also implements
            // PageEnumProvider.
            ActionReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), sourceId, card, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, "detail");
        }

        AnalyticsTracker.onEvent(getContext(), "clickIdolJourneyDetail");
        CardClickReporter cardClickReporter = new CardClickReporter(null);
        cardClickReporter.setCardInfo(card.id, card.cType, card.impId, card.pageId);
        cardClickReporter.dispatch();

    }

    private void showDislike(View anchorView) {
        new FeedbackHelper().show(context, card, anchorView, new FeedbackCallback<FeedbackInfo>() {
            @Override
            public void onResult(FeedbackInfo feedbackInfo) {

                // The result is disabled and titled with the card name before it reaches the
                // helper, and action 28 is reported only after the helper has handled it.
                feedbackInfo.setEnabled(false);
                feedbackInfo.setTitle(card.name);

                funcCardViewHelper.onDislike(card, feedbackInfo);

                new UserActionReporter.ActionBuilder(28)
                        .setPage(17)
                        .setCard(sourceId)
                        .setImpressionId(card.impId).send();
            }
        });
    }

    public int getLayoutId() {
        return R.layout.card_itinerary_main_page;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_itinerary_main_page_ns;
    }
}
