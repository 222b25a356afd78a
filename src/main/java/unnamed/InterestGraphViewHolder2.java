/*
 * Binds one interest-graph card into a RecyclerView row and opens the card's channel when its
 * enter area is tapped. The constructor looks up the child views once and scales their text. bind
 * must run before any click, since onClick reads the card and fromTag that bind stores. A click
 * builds a Channel from the card and chooses the search or tab screen by the app group's
 * docBookable flag. It then logs an analytics event and a card-click action.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.core.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

/**
 * Interest Graph card viewHolder
 */
@NBSInstrumented
public class InterestGraphViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View rootView;
    private final YdNetworkImageView imageView;
    private final TextView nameView;
    private final TextView subscriberView;
    private final RelativeLayout enterLayout;
    private final GridNaviTabCardView naviTabCardView;
    private InterestGraphCard card;
    private String fromTag;

    /**
     * Only the enter layout gets this holder as its click listener; taps elsewhere in the row are
     * not handled here.
     */
    public InterestGraphViewHolder2(View itemView) {
        super(itemView);
        this.rootView = itemView;
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        nameView = (TextView) itemView.findViewById(com.wellatro.news.R.id.name);
        subscriberView = (TextView) itemView.findViewById(com.wellatro.news.R.id.subscriber);
        enterLayout = (RelativeLayout) itemView.findViewById(com.wellatro.news.R.id.enterChn);
        naviTabCardView = (GridNaviTabCardView) itemView.findViewById(com.wellatro.news.R.id.gridnavitabcardview);
        nameView.setTextSize(DensityUtils.getScaledTextSize(15.0F));
        subscriberView.setTextSize(DensityUtils.getScaledTextSize(10.0F));
        enterLayout.setOnClickListener(this);
    }

    /**
     * A null card leaves the previous binding and views untouched, so a recycled row keeps showing
     * its last card.
     */
    public void bind(InterestGraphCard card, String fromTag) {
        if (card == null) {
            return;
        }

        this.card = card;
        this.fromTag = fromTag;
        // When image mode is off the image is hidden, whether or not the card has an image URL.
        if (!VipIconHelper.isImageModeEnabled()) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.card.image)) {
            imageView.setVisibility(View.VISIBLE);
            // The third setImageUrl argument is true only for URLs starting with the plain "http:"
            // scheme; any other string, including "https:", passes false.
            if (card.image.startsWith("http:")) {
                imageView.setImageUrl(card.image, 1, true);
            } else {
                imageView.setImageUrl(card.image, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(card.name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            String nameString = card.name;
            // Names longer than seven characters are cut to their first seven plus an ellipsis,
            // e.g. "Photography" (11) becomes "Photogr..."; a name of exactly seven stays whole.
            if (nameString.length() > 7) {
                nameString = nameString.substring(0, 7) + "...";
            }
            nameView.setText(nameString);
        }

        if (TextUtils.isEmpty(card.bookcount)) {
            subscriberView.setVisibility(View.GONE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(card.bookcount);
        }
        // chnList must be non-null. When it is empty, the grid is hidden.
        if (!card.chnList.isEmpty()) {
            naviTabCardView.setVisibility(View.VISIBLE);
            naviTabCardView.setInterestGraphContentCard();
            naviTabCardView.setData(card.chnList);
        } else {
            naviTabCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Channel channel = new Channel();
        channel.name = card.name;
        channel.id = card.from_id;
        channel.fromId = card.from_id;

        // Navigation is skipped when the card has no from_id, but the analytics event and click
        // log below still run.
        if (!TextUtils.isEmpty(channel.id)) {
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
            // The group is looked up by the current app id; a missing group falls through to the
            // tab screen, the same as a group without docBookable.
            if (group != null && group.docBookable) {
                ChannelNavigator.openSearchChannel((Activity) rootView.getContext(), channel);
            } else {
                ChannelNavigator.openChannelByTab((Activity) rootView.getContext(), channel, "");
            }
        }

        ContentValues extra = new ContentValues();
        if (!TextUtils.isEmpty(card.log_meta)) {
            extra.put("logmeta", card.log_meta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            extra.put("impid", card.impId);
        }
        // itemid is always put, even when card.id is empty, while logmeta and impid are added only
        // when non-empty.
        extra.put("itemid", card.id);
        Analytics.onEvent((Context) null, "openNaviBanner");
        ActionLogger.reportCardClick(
                34,
                109,
                channel,
                card,
                "",
                fromTag,
                CommonBusinessModule.getInstance().appId,
                CommonBusinessModule.getInstance().channelId,
                extra);
        NBSActionInstrumentation.onClickEventExit();
    }

}
