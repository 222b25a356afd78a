/*
 * Binds a Migu program card into its row and, on a tap, builds launch parameters from that card
 * and passes them to the plug-in launcher. The click handler reads the card stored by onBind, so a
 * tap does something only after the holder has been bound at least once.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.MiguTvPluginLauncher;

/**
 * One program of a Migu TV channel: its picture and title. A tap opens the channel in the Migu TV
 * plug-in at the program's start.
 */
public class MiguProgramViewHolder extends BaseViewHolder<MiguProgramCard> implements View.OnClickListener {
    private final YdNetworkImageView coverImage;
    private final YdTextView titleView;
    private final MiguTvPluginLauncher launcher = new MiguTvPluginLauncher();
    /**
     * Set by onBind and replaced on every rebind; while it is null, a tap launches nothing.
     */
    private MiguProgramCard program;

    public MiguProgramViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_tv_program_item_layout);
        coverImage = findView(R.id.card_movie_list_item_cover);
        titleView = findView(R.id.title);
        // The holder itself is the listener, so one listener serves every card the holder is
        // rebound to, and a tap always uses the card bound last.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(MiguProgramCard card) {
        super.onBind(card);
        program = card;
        titleView.setText(card.title);
        coverImage.withImageSize(1).withImageUrl(card.image).withDirectUrl(true).build();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole handler; the exit call sits
        // outside the if, so each enter is paired even when nothing is launched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The launcher needs an Activity, so a tap whose view context is not an Activity is
        // ignored.
        if (program != null && v.getContext() instanceof Activity) {
            MiguBundleParams params = new MiguBundleParams();
            params.prdCountId = program.tvChannelId;
            params.tvName = program.channelName;
            params.requestTime = program.startTime;
            launcher.launchMiguTvDetailChecked((Activity) v.getContext(), params);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
