/*
 * Shows one TV channel card as a logo and a name, and opens that channel when the row is tapped.
 * bind keeps the card and the launcher it receives. onClick builds plug-in parameters from the
 * kept card and hands them to that launcher. A tap does anything only after a bind with a channel
 * card that has display info, a launcher that is not null, and a view whose context is an
 * Activity.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.MiguTvPluginLauncher;

/**
 * One TV channel of the Migu TV channel list: its logo and name. A tap opens the channel in the
 * Migu TV plug-in.
 */
public class MiguChannelNormalViewHolder extends BaseMiguTvChannelViewHolder<MiguTvPluginLauncher>
        implements View.OnClickListener {
    private final YdNetworkImageView coverImage;
    private final YdTextView titleView;
    private MiguChannelCard channel;

    public MiguChannelNormalViewHolder(ViewGroup parent) {
        // No launcher is passed at construction; the helper arrives with each bind.
        super(parent, R.layout.migu_tv_program_item_layout, null);
        coverImage = findView(R.id.card_movie_list_item_cover);
        titleView = findView(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Card card, MiguTvPluginLauncher launcher) {
        super.bind(card, launcher);
        // The launcher is stored again here, so a tap uses the one from the latest bind.
        actionHelper = launcher;
        // A card of another type, or one without display info, leaves the views and the kept
        // channel as the last matching bind set them.
        if (card instanceof MiguChannelCard && card.mDisplayInfo != null) {
            channel = (MiguChannelCard) card;
            titleView.setText(channel.mDisplayInfo.headerName);
            coverImage.withImageSize(1).withImageUrl(channel.mDisplayInfo.headerImage).withDirectUrl(true).build();
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click body for the instrumentation library; exit
        // runs whether or not the plug-in is launched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The launcher takes an Activity, so a tap from a view whose context is not one does
        // nothing.
        if (channel != null && actionHelper != null && v.getContext() instanceof Activity) {
            MiguBundleParams params = new MiguBundleParams();
            // The display info's action is used as the channel id the plug-in opens, and the name
            // and favorite flag go with it. The other parameter fields keep their defaults, so
            // requestTime stays 0.
            params.prdCountId = channel.mDisplayInfo.action;
            params.tvName = channel.mDisplayInfo.headerName;
            params.isFavorite = channel.isFavorite;
            actionHelper.launchMiguTvDetailChecked((Activity) v.getContext(), params);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
