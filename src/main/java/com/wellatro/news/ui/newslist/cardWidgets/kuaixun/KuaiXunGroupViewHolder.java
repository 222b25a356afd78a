/*
 * Renders a feed card that shows a header title and three short entries taken from the card's
 * children, plus a "more" label and a feedback icon. The four background areas and the root layout
 * all send a user-action report and then open the channel named by the card's display info, after
 * which all three entries are marked read. A broadcast receiver registered in onAttached re-tints
 * the "more" label for night or day mode, and onDetached removes it. The feedback icon opens a
 * popup whose result goes to the shared action helper and is then reported.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.AdCardPresenter;
import unnamed.ChannelNavigator;
import unnamed.DrawableTintUtil;
import unnamed.UserActionReporter;
import unnamed.FeedbackCallback;
import unnamed.FeedbackHelper;
import unnamed.FeedbackInfo;
import unnamed.KuaiXunGroupPresenter;
import unnamed.ReceiverRegistrar;
import unnamed.ThemeManager;

@NBSInstrumented
public class KuaiXunGroupViewHolder extends BaseItemViewHolderWithExtraData<NewsListCard, KuaiXunGroupPresenter<NewsListCard>>
        implements View.OnClickListener {
    private final YdConstraintLayout rootLayout;
    private final TextView titleView;
    private final ReadStateTitleView firstMessageView;
    private final ReadStateTitleView secondMessageView;
    private final ReadStateTitleView thirdMessageView;
    private final TextView moreView;
    private final YdImageView feedBackView;
    private final View background1View;
    private final View background2View;
    private final View background3View;
    private final View background4View;
    /**
     * Saved at bind time so click handlers can look up the id of the tapped entry; indices 0 to 2
     * line up with message1 to message3 and background1 to background3.
     */
    private List<Card> children;
    /**
     * Set in onAttached and handed back in onDetached; it is null until the first attach.
     */
    private BroadcastReceiver themeReceiver;

    public KuaiXunGroupViewHolder(ViewGroup root) {
        super(root, R.layout.card_kuaixun_group, new KuaiXunGroupPresenter());
        this.rootLayout = (YdConstraintLayout) this.findViewById(R.id.clRootView);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.firstMessageView = (ReadStateTitleView) this.findViewById(R.id.message1);
        this.secondMessageView = (ReadStateTitleView) this.findViewById(R.id.message2);
        this.thirdMessageView = (ReadStateTitleView) this.findViewById(R.id.message3);
        this.moreView = (TextView) this.findViewById(R.id.more);
        this.feedBackView = (YdImageView) this.findViewById(R.id.ivFeedBack);
        this.background1View = this.findViewById(R.id.background1);
        this.background2View = this.findViewById(R.id.background2);
        this.background3View = this.findViewById(R.id.background3);
        this.background4View = this.findViewById(R.id.background4);
        // All six views share this holder as listener, and onClick tells them apart by view id.
        this.background1View.setOnClickListener(this);
        this.background2View.setOnClickListener(this);
        this.background3View.setOnClickListener(this);
        this.background4View.setOnClickListener(this);
        this.rootLayout.setOnClickListener(this);
        this.feedBackView.setOnClickListener(this);

        // Applied once here so the label has the right colour before any theme broadcast arrives.
        this.refreshMoreColor();
    }

    private void refreshMoreColor() {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        // Despite its name, colorId holds the resolved colour value returned by getColor, not a
        // resource id.
        int colorId = this.getContext().getResources().getColor(
                isNightMode ? R.color.text_night_main : R.color.black_222222);
        DrawableTintUtil.setTextColor(this.moreView, colorId);
    }

    @Override
    public void onBindWithExtra(final NewsListCard card, AdCardPresenter hopeHolder) {
        super.onBindWithExtra(card, hopeHolder);
        this.titleView.setText(card.mDisplayInfo.headerTitle);
        // The card must have at least three children, because get(0) to get(2) throw
        // IndexOutOfBoundsException on a shorter list.
        this.children = card.getChildren();
        this.firstMessageView.setCard(this.children.get(0));
        this.secondMessageView.setCard(this.children.get(1));
        this.thirdMessageView.setCard(this.children.get(2));
    }

    @Override
    public void onAttached() {
        // Re-tint the "more" label whenever the theme changes
        this.themeReceiver = ReceiverRegistrar.register(this.getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The mode is read again from ThemeManager on each broadcast; nothing is taken
                // from the intent.
                KuaiXunGroupViewHolder.this.refreshMoreColor();
            }
        });
    }

    @Override
    public void onDetached() {
        // Pairs with onAttached, which registers a new receiver on every attach; without this the
        // detached holder would keep reacting to broadcasts.
        ReceiverRegistrar.unregister(this.getContext(), this.themeReceiver);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String cardId = "";
        // The root and background4 send their report without a child's id, while background1 to
        // background3 send the id of the matching child; every one of these opens the same
        // channel.
        switch (v.getId()) {
            case R.id.clRootView:
            case R.id.background4:
                cardId = "";
                this.openCard(cardId);
                break;
            case R.id.background1:
                cardId = this.children.get(0).id;
                this.openCard(cardId);
                break;
            case R.id.background2:
                cardId = this.children.get(1).id;
                this.openCard(cardId);
                break;
            case R.id.background3:
                cardId = this.children.get(2).id;
                this.openCard(cardId);
                break;
            case R.id.ivFeedBack:
                this.showFeedback(this.feedBackView);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends the report first, then navigates, so the report always goes out before the channel
     * opens.
     */
    private void openCard(String cardId) {
        new UserActionReporter.ActionBuilder(2502)
                .setPage(17)
                .setCard(1045)
                .setDocId(cardId)
                .send();
        this.openChannel();
    }

    private void openChannel() {
        Channel channel = new Channel();
        // id and fromId are both set to the display action, and the name comes from the display
        // target name.
        channel.id = item.mDisplayInfo.action;
        channel.fromId = channel.id;
        channel.name = item.mDisplayInfo.targetName;
        // Casts the context to Activity, so the holder must be inflated with an Activity context
        // or this throws ClassCastException.
        ChannelNavigator.openChannelByTab((Activity) this.getContext(), channel, "");
        // All three entries are marked read, whichever area was tapped.
        this.firstMessageView.setReadState(true);
        this.secondMessageView.setReadState(true);
        this.thirdMessageView.setReadState(true);
    }

    private void showFeedback(View v) {
        FeedbackHelper helper = new FeedbackHelper();
        helper.show(this.getContext(), this.item, v, new FeedbackCallback<FeedbackInfo>() {
            @Override
            public void onResult(FeedbackInfo feedbackInfo) {
                // The result is forced to not-disliked before it goes to the action helper, and
                // the impression id of the bound item is then reported.
                feedbackInfo.setDisliked(false);
                KuaiXunGroupViewHolder.this.actionHelper.onCardClick(KuaiXunGroupViewHolder.this.item, feedbackInfo);
                new UserActionReporter.ActionBuilder(28)
                        .setPage(17)
                        .setCard(1045)
                        .setImpressionId(KuaiXunGroupViewHolder.this.item.impId)
                        .send();
            }
        });
    }

}
