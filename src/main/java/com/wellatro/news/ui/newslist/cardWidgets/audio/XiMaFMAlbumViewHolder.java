/*
 * Shows one album card as a rounded cover image beside a content block with title, two-line
 * summary, play count and track count, and opens the album when the row is tapped. The constructor
 * looks up both views and makes the holder the row's click listener. Bind then stores the card in
 * the album field, which onClick reads later. A tap before any non-null bind does nothing, because
 * album is still null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;

import unnamed.AdCardPresenter;
import unnamed.TextFormatter;
import unnamed.XimaAlbumAction;

/**
 * 喜马拉雅 专辑 单个item viewholder
 */

@NBSInstrumented
public class XiMaFMAlbumViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMAlbumCard, XimaAlbumAction> implements
    View.OnClickListener {

    private YdNetworkImageView coverImage;
    private XiMaFMVerticalChildListContentLayout contentLayout;
    private XiMaFMAlbumCard album;

    public XiMaFMAlbumViewHolder(ViewGroup root) {
        super(root, R.layout.card_xima_fm_album, new XimaAlbumAction());
        initViews();
    }

    @Override
    public void bind(final XiMaFMAlbumCard album, @Nullable AdCardPresenter extraData) {
        // A null card returns at once, so the views and the album stored by an earlier bind stay
        // as they were.
        if (album == null) {
            return;
        }
        super.bind(album, extraData);
        // Kept so that onClick can pass the bound card to the action helper.
        this.album = album;

        coverImage.setImageUrl(album.image)
            .setCornerRadius(5)
            .setCustomizedImageSize(272, 272)
            .setDirectUrl(false)
            .build();
        // Play and track counts go through TextFormatter, so large numbers appear in its short
        // form rather than raw.
        contentLayout.setTitle(album.title)
            .setSummary(album.summary, 2)
            .setPlayCount(TextFormatter.formatCount(this.album.playNumber))
            .setTrackCount(TextFormatter.formatCount(this.album.includeTrackCount));
    }

    private void initViews() {
        coverImage = (YdNetworkImageView) findViewById(R.id.ivImage);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findViewById(R.id.content_layout);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for click instrumentation, and both
        // run even when nothing is launched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (actionHelper != null) {
            if (album != null) {
                actionHelper.launchAlbumFromCard(getActivity(), album);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
